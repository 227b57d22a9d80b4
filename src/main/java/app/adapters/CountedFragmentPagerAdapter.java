package app.adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The page count is fixed at construction and is returned unchanged by getCount().
 */
public abstract class CountedFragmentPagerAdapter extends FragmentPagerAdapter {

    private final int count;

    public CountedFragmentPagerAdapter(int count, FragmentManager fm) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }
}
