package ir.mimelin.android.app.widget;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;



import ir.mimelin.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a ViewPager and a TabLayout in step with a list of TabEntry. Every change rebuilds the
 * custom views of all tabs.
 */
public class TabPagerController {

    private Activity activity;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabPagerAdapter adapter;

    public TabPagerController(AppCompatActivity activity, int viewPagerId, int tabLayoutId) {
        Window window = activity.getWindow();
        View view = window.getDecorView();

        this.activity = activity;
        viewPager = (ViewPager) view.findViewById(viewPagerId);
        tabLayout = (TabLayout) view.findViewById(tabLayoutId);

        adapter = new TabPagerAdapter(activity.getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
    }


    /**
     * Only nonzero badge counts are applied. Tabs whose count is zero are left untouched.
     */
    private void updateBadges() {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getEntry(i).getBadgeCount() != 0) {
                ((TextView) tabLayout.getTabAt(i).getCustomView()).append(" (" + adapter.getEntry(i).getBadgeCount() + ")");
            }
        }
    }

    /**
     * The order matters. The entry is added, notify makes the TabLayout rebuild its tabs, then
     * their views are replaced, and badges go last so the new views do not drop them.
     */
    public void addTab(Class<? extends Fragment> fragmentClass, String title, int badgeCount) {
        TabEntry tabEntry = new TabEntry(fragmentClass, title, badgeCount);
        adapter.addEntry(tabEntry);
        adapter.notifyDataSetChanged();
        setupTabViews(activity, viewPager, tabLayout);
        updateBadges();
    }

    public void addTab(Fragment fragment, String title) {
        TabEntry tabEntry = new TabEntry(fragment, title);
        adapter.addEntry(tabEntry);
        adapter.notifyDataSetChanged();
        setupTabViews(activity, viewPager, tabLayout);
        updateBadges();
    }

    public void addTab(Class<? extends Fragment> fragmentClass, String title) {
        addTab(fragmentClass, title, 0);
    }

    /**
     * removeEntry notifies on its own. Badges are reapplied after the views are rebuilt.
     */
    public void removeTab(int position) {
        adapter.removeEntry(position);
        setupTabViews(activity, viewPager, tabLayout);
        updateBadges();
    }

    public void setTabTitle(int position, String title) {
        adapter.getEntry(position).setTitle(title);
        adapter.notifyDataSetChanged();
        setupTabViews(activity, viewPager, tabLayout);
        updateBadges();
    }

    /**
     * Positions outside 0..count-1 are ignored.
     */
    public void setCurrentTab(int position) {
        if (position >= 0 && position < adapter.getCount())
            viewPager.setCurrentItem(position);
    }

    public Fragment getCurrentFragment() {
        return adapter.getItem(viewPager.getCurrentItem());
    }

    /**
     * An out-of-range position throws from the list lookup.
     */
    public Fragment getFragment(int position) {
        return adapter.getEntry(position).getFragment();
    }

    private void setupTabViews(Activity activity, ViewPager viewPager, TabLayout tabLayout) {
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            // Inflated with a null parent, so the layout params of the root in item_tab are not
            // applied.
            TextView tabTextView = (TextView) activity.getLayoutInflater().inflate(R.layout.item_tab, null);
            if (i == viewPager.getCurrentItem()) // mark the current tab as selected
                tabTextView.setSelected(true);
            tabTextView.setText(viewPager.getAdapter().getPageTitle(i));
            tabLayout.getTabAt(i).setCustomView(tabTextView);
        }
    }

    public static class TabEntry {

        private Fragment fragment;
        private String title;
        private int badgeCount;

        public TabEntry(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }

        /**
         * If instantiation throws, the fragment, title and badge all keep their defaults (null,
         * null, 0), because every assignment sits inside the try.
         */
        public TabEntry(Class<? extends Fragment> fragment, String title, int badgeCount) {
            try {
                this.fragment = fragment.newInstance();
                this.title = title;
                this.badgeCount = badgeCount;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }

        public int getBadgeCount() {
            return badgeCount;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Pages come from the stored entries, so getItem hands back the same fragment instance on
     * every call.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        private List<TabEntry> items = new ArrayList<>();
        private List<Long> ids = new ArrayList<>();
        private long nextId;

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return items.get(position).getFragment();
        }

        public TabEntry getEntry(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return ids.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getFragment() == object)
                    return i;
            }
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public void addEntry(TabEntry tabEntry) {
            items.add(tabEntry);
            ids.add(nextId++);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).getTitle();
        }

        public void removeEntry(int position) {
            items.remove(position);
            ids.remove(position);
            notifyDataSetChanged();
        }
    }
}
