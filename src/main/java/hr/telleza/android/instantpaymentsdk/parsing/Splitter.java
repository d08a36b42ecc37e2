/*
 * Contract for cutting input into pieces and lines, and for building a code-to-value map.
 */
package hr.telleza.android.instantpaymentsdk.parsing;

import java.util.List;
import java.util.Map;

public abstract interface Splitter
{
  public abstract List split(String paramString);

  public abstract Map toFieldMap(List paramList);

  public abstract List splitLines(String paramString);
}
