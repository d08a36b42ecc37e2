/*
 * Represents one cell of a 4 by 4 grid by row and column, each from 0 to 3. The static initializer
 * builds all sixteen instances once, and getInstance hands them out, so each position has exactly
 * one object.
 */
package hr.telleza.android.widget;

import java.lang.reflect.Array;

public final class CellPosition {

	private CellPosition(int row, int column) {
		checkRange(row, column);
		this.row = row;
		this.column = column;
	}

	/**
	 * This lookup is synchronized, and an argument out of range throws IllegalArgumentException
	 * before the table is indexed.
	 */
	public static synchronized CellPosition getInstance(int row, int column) {
		checkRange(row, column);
		return instances[row][column];
	}

	private static void checkRange(int row, int column) {
		if (row < 0 || row > 3)
			throw new IllegalArgumentException("row must be in range 0-3");
		if (column < 0 || column > 3)
			throw new IllegalArgumentException("column must be in range 0-3");
		else
			return;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof CellPosition) {
			CellPosition pos = (CellPosition) obj;
			return column == pos.column && row == pos.row;
		} else {

			// An argument that is not a CellPosition falls back to identity comparison, which
			// yields false.
			return super.equals(obj);
		}
	}

	@Override
	public final String toString() {
		return (new StringBuilder("(ROW=")).append(row).append(",COL=")
				.append(column).append(")").toString();
	}

	int row;
	int column;
	static CellPosition instances[][];

	static {
		// Array.newInstance creates the 4 by 4 table that the loops then fill row by row.
		instances = (CellPosition[][]) Array.newInstance(
				hr.telleza.android.widget.CellPosition.class, 4, 4);
		for (int row = 0; row < 4; row++) {
			for (int column = 0; column < 4; column++)
				instances[row][column] = new CellPosition(row, column);
		}

	}
}
