package app.ui.list;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import l.p.b.d0;
import l.p.b.y_2;

/**
 * Count and items come straight from the list; a position outside it throws
 * IndexOutOfBoundsException.
 */
public class FragmentTabAdapter extends d0 {

    public final List<Fragment> fragments = new ArrayList<>();

    public FragmentTabAdapter(y_2 fm) {
        super(fm, 1);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
