/*
 * One selectable filter choice. Its label is what toString() returns, so adapters show it, while
 * equals and hashCode use only the code. Two options with the same code, or with both codes null,
 * are equal whatever their labels, and a null code hashes to 527.
 */
package hr.telleza.android.jimba.telenor.remittance;

public final class FilterOption {
	final RemitancesFilterActivity activity;
	private String label;
	String code;

	public FilterOption(RemitancesFilterActivity activity, String aLabel, String aCode) {
		this.activity = activity;
		this.label = aLabel;
		this.code = aCode;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FilterOption)) {
			return false;
		}
		FilterOption aCode = (FilterOption) o;
		if (this.code == null) {
			return aCode.code == null;
		}
		return this.code.equals(aCode.code);
	}

	@Override
	public final int hashCode() {
		return 527 + (this.code == null ? 0 : this.code.hashCode());
	}

	@Override
	public final String toString() {
		return this.label;
	}
}
