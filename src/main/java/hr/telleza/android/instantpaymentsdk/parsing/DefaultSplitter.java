/*
 * Turns a raw payload into field data in two steps: split cuts the input at every '|', and
 * toFieldMap turns each piece of the form code:value into a FieldCode-to-value entry, keeping
 * input order. toFieldMap throws BarcodeException(-3) for any piece that lacks exactly one ':',
 * uses an unknown code, repeats a code or has an empty value. splitLines separately breaks text
 * into lines, choosing the separator by which line ending occurs in the input.
 */
package hr.telleza.android.instantpaymentsdk.parsing;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import hr.telleza.android.instantpaymentsdk.BarcodeException;
import hr.telleza.android.instantpaymentsdk.model.FieldCode;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DefaultSplitter
  implements Splitter
{
  @Override
  public final List split(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "input");
    // Limit 0 means no limit, and empty pieces are kept: "K:AB||V:01" gives three pieces with an
    // empty middle one, and a trailing '|' gives an empty last piece; toFieldMap rejects both.
    return StringsKt.split(paramString, new String[] { "|" }, false, 0);
  }

  @Override
  public final Map toFieldMap(List paramList)
  {
    try
    {
      Intrinsics.checkParameterIsNotNull(paramList, "inputList");
      LinkedHashMap localMap = new LinkedHashMap();
      Iterator localIterator = ((Iterable)paramList).iterator();
      while (localIterator.hasNext())
      {
        // A value containing ':' splits into three or more parts, and a piece with no ':' into
        // one, so both fail the size check.
        List localList = StringsKt.split((String)localIterator.next(), new String[] { ":" }, false, 0);
        // every entry has to be exactly "code:value"
        if (localList.size() != 2)
          throw new BarcodeException(-3);
        Object localObject = (String)localList.get(0);
        // Switches on String.hashCode, then confirms with equals because different strings can
        // share a hash; each case number is the code's hash, e.g. "C" is 67 and "SF" is 83 * 31 +
        // 70 = 2643. Each of the sixteen FieldCode constants has its own case.
        switch (((String)localObject).hashCode())
        {
        case 67:
          if (!((String)localObject).equals("C"))
            throw new BarcodeException(-3);
          localObject = FieldCode.C;
          break;
        case 75:
          if (!((String)localObject).equals("K"))
            throw new BarcodeException(-3);
          localObject = FieldCode.K;
          break;
        case 86:
          if (!((String)localObject).equals("V"))
            throw new BarcodeException(-3);
          localObject = FieldCode.V;
          break;
        case 82:
          if (!((String)localObject).equals("R"))
            throw new BarcodeException(-3);
          localObject = FieldCode.R;
          break;
        case 78:
          if (!((String)localObject).equals("N"))
            throw new BarcodeException(-3);
          localObject = FieldCode.N;
          break;
        case 73:
          if (!((String)localObject).equals("I"))
            throw new BarcodeException(-3);
          localObject = FieldCode.I;
          break;
        case 79:
          if (!((String)localObject).equals("O"))
            throw new BarcodeException(-3);
          localObject = FieldCode.O;
          break;
        case 80:
          if (!((String)localObject).equals("P"))
            throw new BarcodeException(-3);
          localObject = FieldCode.P;
          break;
        case 2643:
          if (!((String)localObject).equals("SF"))
            throw new BarcodeException(-3);
          localObject = FieldCode.SF;
          break;
        case 83:
          if (!((String)localObject).equals("S"))
            throw new BarcodeException(-3);
          localObject = FieldCode.S;
          break;
        case 77:
          if (!((String)localObject).equals("M"))
            throw new BarcodeException(-3);
          localObject = FieldCode.M;
          break;
        case 2377:
          if (!((String)localObject).equals("JS"))
            throw new BarcodeException(-3);
          localObject = FieldCode.JS;
          break;
        case 2617:
          if (!((String)localObject).equals("RK"))
            throw new BarcodeException(-3);
          localObject = FieldCode.RK;
          break;
        case 2618:
          if (!((String)localObject).equals("RL"))
            throw new BarcodeException(-3);
          localObject = FieldCode.RL;
          break;
        case 2621:
          if (!((String)localObject).equals("RO"))
            throw new BarcodeException(-3);
          localObject = FieldCode.RO;
          break;
        case 2622:
          if (!((String)localObject).equals("RP"))
            throw new BarcodeException(-3);
          localObject = FieldCode.RP;
          break;
        // Any other code, such as lowercase "k" (hash 107) or a code with surrounding spaces,
        // lands here.
        default:
          throw new BarcodeException(-3);
        }
        // a code may appear only once and needs a non-empty value
        if (localMap.containsKey(localObject))
          throw new BarcodeException(-3);
        if (((CharSequence)localList.get(1)).length() <= 0)
          throw new BarcodeException(-3);
        // The value is stored under the enum constant, and LinkedHashMap keeps the codes in the
        // order they first appeared.
        localMap.put(localObject, localList.get(1));
      }
      return localMap;
    }
    catch (Throwable localThrowable)
    {
      // Every throwable from the body, BarcodeException included, leaves unchanged through
      // rethrow; the throw keyword only satisfies the compiler, since rethrow never returns
      // normally.
      throw rethrow(localThrowable);
    }
  }

  @Override
  public final List splitLines(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "input");
    // CRLF is tested first so "a\r\nb" is not cut at the bare '\r' into "a" and "\nb"; when any
    // CRLF is present, lone '\r' or '\n' endings elsewhere stay inside the lines.
    if (StringsKt.contains(paramString, "\r\n", false))
      return StringsKt.split(paramString, new String[] { "\r\n" }, false, 0);
    if (StringsKt.contains(paramString, "\r", false))
      return StringsKt.split(paramString, new String[] { "\r" }, false, 0);
    // Reached only when no '\r' occurs; input with no line break at all returns a one-element list
    // holding the whole input.
    return StringsKt.split(paramString, new String[] { "\n" }, false, 0);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T
  {
    // The cast to T is unchecked and erased, so the Throwable is thrown as it is.
    throw (T) paramThrowable;
  }
}
