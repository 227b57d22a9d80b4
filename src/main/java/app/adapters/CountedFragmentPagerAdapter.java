package app.adapters;

import androidx.fragment.app.m_2;
import androidx.fragment.app.u_2;

/**
 * The page count is fixed at construction and is returned unchanged by c().
 */
public abstract class CountedFragmentPagerAdapter extends u_2 {

    private final int count;

    public CountedFragmentPagerAdapter(int count, m_2 fm) {
        super(fm);
        this.count = count;
    }

    @Override
    public int c() {
        return count;
    }
}
