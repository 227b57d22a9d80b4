/*
 * Drives ReviewAdapter directly through onCreateViewHolder and onBindViewHolder, with a themed
 * RecyclerView serving only as the parent for inflation. It reads colours, texts and visibilities
 * back from the bound item view. It covers how each item's colour follows from its position, how
 * the full text, a one-line snippet and an avatar letter are bound, and how a tap on the container
 * swaps the full text and the snippet.
 */
package app.adapters;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import model.Review;
import stream.india.hd.tvlive.R;

@RunWith(RobolectricTestRunner.class)
public class ReviewAdapterTest {
    private Context context;
    private RecyclerView parent;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The theme is set before any view is inflated, so theme attributes in the item layout
        // resolve.
        context.setTheme(R.style.AppTheme);
        parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Builds a Review with only author and content set, the two fields the adapter is checked on
     * here.
     */
    private static Review review(String author, String content) {
        Review r = new Review();
        r.setAuthor(author);
        r.setContent(content);
        return r;
    }

    private View bind(ReviewAdapter adapter, int position) {
        // Each call inflates a fresh holder, so state from an earlier bind never carries over; the
        // avatar test reuses one holder on purpose.
        ReviewAdapter.ReviewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static TextView text(View item, int id) {
        return item.findViewById(id);
    }

    private static int color(View view) {
        // Assumes the adapter gives these views a plain ColorDrawable background; any other
        // drawable makes the cast throw.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void colourCyclesFromItemCountPlusPosition() {
        List<Review> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            list.add(review("Author" + i, "c"));
        }
        ReviewAdapter adapter = new ReviewAdapter(list);
        // The colour index is (item count + position) mod 10: with 8 items, 8+0=8, 8+1=9, 8+2=10
        // wraps to 0, and 8+7=15 wraps to 5.
        int[] expected = {R.color.rainbow8, R.color.rainbow9, R.color.rainbow0, R.color.rainbow5};
        int[] positions = {0, 1, 2, 7};
        for (int k = 0; k < positions.length; k++) {
            View item = bind(adapter, positions[k]);
            int want = context.getColor(expected[k]);
            // The border and the avatar of one item must carry the same colour.
            assertEquals("position " + positions[k], want, color(item.findViewById(R.id.review_border)));
            assertEquals("position " + positions[k], want, color(item.findViewById(R.id.review_avatar)));
        }
    }

    @Test
    public void bindsTextSnippetAndAvatar() {
        List<Review> list = new ArrayList<>();
        // The full text keeps carriage returns, blank lines and runs of spaces, while the snippet
        // collapses each of these whitespace runs into a single space.
        list.add(review("ann", "One\r\n\r\n  two   three\nfour"));
        list.add(review("", "x"));
        ReviewAdapter adapter = new ReviewAdapter(list);

        View item = bind(adapter, 0);
        assertEquals("ann", text(item, R.id.tv_review_author).getText().toString());
        assertEquals("One\r\n\r\n  two   three\nfour", text(item, R.id.tv_review_content).getText().toString());
        assertEquals("One two three four", text(item, R.id.tv_review_snippet).getText().toString());
        // The avatar shows the author's first letter, here a from ann.
        assertEquals("a", text(item, R.id.review_avatar).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.review_avatar).getVisibility());

        // One holder is bound to the empty author and then back to ann, which proves that a bind
        // sets the avatar's visibility both ways, as a recycled holder needs.
        ReviewAdapter.ReviewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.review_avatar).getVisibility());
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.review_avatar).getVisibility());
    }

    @Test
    public void tapTogglesFullTextAndSnippet() {
        List<Review> list = new ArrayList<>();
        list.add(review("Bo", "text"));
        View item = bind(new ReviewAdapter(list), 0);
        View content = item.findViewById(R.id.tv_review_content);
        View snippet = item.findViewById(R.id.tv_review_snippet);
        View container = item.findViewById(R.id.review_container);
        // Freshly bound, only the snippet shows; each click on the container swaps the two views.
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, snippet.getVisibility());
        container.performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, snippet.getVisibility());
        container.performClick();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, snippet.getVisibility());
    }
}
