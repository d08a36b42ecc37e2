/*
 * Tests two adapters. FilterableAdapter wraps an ItemAdapter and narrows it to the items whose
 * matches accepts the query. ItemAdapter is tested on its own when rows of two classes are added
 * to a ListView after the adapter is set. filter runs the adapter's Filter and waits on the main
 * looper for the result count. The row classes tag each view with their class and throw when
 * handed another class's view, so a wrong view reuse fails the layout.
 */
package hr.telleza.android.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ListView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A FilterableAdapter shows the items whose text matches the typed query, and all of them again
 * once the query is cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterableAdapterTest {

    /** A row with one line of text, matched the way the app's rows match theirs. */
    static final class NameItem implements FilterableItem {
        final String name;

        NameItem(String name) {
            this.name = name;
        }

        @Override
        public boolean matches(CharSequence query, List accepted) {
            // Delegates to containsAny and ignores the accepted list. The tests show the match
            // ignores case: "ANA" matches the first and third names.
            return FilterableAdapter.containsAny(query, name);
        }

        @Override
        public View bindView(Context context, View view, ViewGroup parent) {
            return view;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    }

    /** A row that takes back only a view made for its own class. */
    static class RowA implements ListItem {
        @Override
        public View bindView(Context context, View view, ViewGroup parent) {
            // A reused view must carry this object's own class as its tag. A RowA view handed to a
            // RowB, or the reverse, throws ClassCastException.
            if (view != null && view.getTag() != getClass()) {
                throw new ClassCastException(view.getTag() + " given to " + getClass());
            }
            // A new view is tagged with the concrete class, RowA or RowB, which is what the check
            // above compares against.
            if (view == null) {
                view = new View(context);
                view.setTag(getClass());
            }
            return view;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    }

    /**
     * Shares RowA's code, but getClass returns RowB, so the two classes tag their views
     * differently.
     */
    static final class RowB extends RowA {
    }

    /**
     * ListView creates child views only during layout; measuring and laying out at exactly 480 by
     * 800 makes it bind the rows.
     */
    private static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static int filter(FilterableAdapter adapter, String query) {
        // -1 means no result yet, since a real count is zero or more. onFilterComplete replaces it
        // with the number of items left.
        final AtomicInteger count = new AtomicInteger(-1);
        adapter.getFilter().filter(query, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int c) {
                count.set(c);
            }
        });
        // Filtering runs off the main thread and reports back on it. So the loop idles the main
        // looper until the listener fires or five seconds pass, returning -1 on a timeout.
        long deadline = SystemClock.uptimeMillis() + 5000;
        while (count.get() == -1 && SystemClock.uptimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return count.get();
    }

    @Test
    public void showsOnlyTheItemsMatchingTheQuery() {
        ItemAdapter source = new ItemAdapter(RuntimeEnvironment.getApplication());
        NameItem ana = new NameItem("Ana Petrovic");
        NameItem marko = new NameItem("Marko Jovanovic");
        NameItem jana = new NameItem("Jana Anic");
        source.addItem(ana).addItem(marko).addItem(jana);
        FilterableAdapter adapter = new FilterableAdapter(source);

        // "ANA" keeps the first and third items regardless of case, and they keep their source
        // order at positions 0 and 1.
        assertEquals(2, filter(adapter, "ANA"));
        assertEquals(2, adapter.getCount());
        assertSame(ana, adapter.getItem(0));
        assertSame(jana, adapter.getItem(1));

        // Each filter starts again from the full source, not from the last result: "jovan" finds
        // the second item although the previous query left it out.
        assertEquals(1, filter(adapter, "jovan"));
        assertSame(marko, adapter.getItem(0));

        // An empty query brings back all three items.
        assertEquals(3, filter(adapter, ""));
        assertEquals(3, adapter.getCount());
    }

    @Test
    public void aQueryWithTwoSpacesShowsOnlyTheMatchingItems() {
        ItemAdapter source = new ItemAdapter(RuntimeEnvironment.getApplication());
        NameItem marko = new NameItem("Marko Jovanovic");
        source.addItem(new NameItem("Ana Petrovic")).addItem(marko);
        FilterableAdapter adapter = new FilterableAdapter(source);

        // With two spaces between the words, only the second item is kept and the other is left
        // out.
        assertEquals(1, filter(adapter, "marko  jovanovic"));
        assertSame(marko, adapter.getItem(0));
    }

    @Test
    public void rowsAddedAfterTheListIsSetGetNoViewOfAnotherClass() {
        ItemAdapter adapter = new ItemAdapter(RuntimeEnvironment.getApplication());
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // The adapter is set on the list while still empty, so the later additions reach the
        // ListView only if the adapter reports them.
        list.setAdapter(adapter);
        adapter.addItem(new RowA()).addItem(new RowB());
        layOut(list);
        // Inserting at position 0 moves RowA and RowB down one place. A view made for one position
        // may now be offered to a row of the other class, and the rows throw if given it.
        adapter.insertItem(0, new RowA());
        layOut(list);
        // One child view per row after the insert: the RowA at position 0, then the RowA and RowB
        // that were there before.
        assertEquals(3, list.getChildCount());
    }
}
