/*
 * Opens the more screen three times on page 106 with each data_cate value and checks that the
 * title extra becomes its heading, the grid's item count, its three-column layout, and that
 * tapping the first item opens details with the expected movie id.
 */
package stream.india.hd.tvlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import model.Movie;
import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class MoviesMoreScreenTest {

    @Test
    public void theMoreScreenShowsTheSliceOfItsPageThatDataCateNames() {
        Device.start();
        // data_cate 1: items 0 to 9 of the page, 2: items 10 to 19, 3: all of it.
        int[][] slices = {{1, 10, 2101}, {2, 10, 2111}, {3, 20, 2101}};
        for (int[] slice : slices) {
            Intent intent = new Intent().putExtra("title", "Slice " + slice[0]).putExtra("page", 106).putExtra("data_cate", slice[0]);
            ActivityStreamIndiaMoviesMore more = Robolectric.buildActivity(ActivityStreamIndiaMoviesMore.class, intent).setup().get();
            assertEquals("Slice " + slice[0], more.<TextView>findViewById(R.id.title).getText().toString());
            RecyclerView grid = more.findViewById(R.id.recyclerView);
            // The grid fills later, so the test waits for an adapter and a laid-out first row
            // before counting or clicking.
            Device.waitFor(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(0) != null);
            assertEquals(slice[1], grid.getAdapter().getItemCount());
            assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent details = shadowOf(more).getNextStartedActivity();
            assertEquals(ActivityStreamIndiaDetails.class.getName(), details.getComponent().getClassName());
            // The first item of slice 2 has a different id from slices 1 and 3, which shows the
            // grid starts at a different point of the page.
            assertEquals(String.valueOf(slice[2]), ((Movie) details.getSerializableExtra("extra_movie")).getId());
        }
    }
}
