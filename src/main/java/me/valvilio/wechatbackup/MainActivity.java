/*
 * Runs the main screen: a sectioned two-column grid in a RecyclerView with tabs, a drawer, swipe
 * refresh, an options menu and a floating action menu. onCreate binds views, wires listeners, sets
 * up the adapter, starts a LoadResourcesTask and posts scanTask on the static handler 666 ms
 * later; cancelScan removes that post and dismisses scanningDialog. The adapter reports selection
 * mode through AdapterCallback, and this class then retitles the import item, shows or hides
 * select-all and expands or collapses the action menu. Later resumes reload the selected tab's
 * type.
 */
package me.valvilio.wechatbackup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peldebex.SectionSpanSizeLookup;

import java.util.ArrayList;

import me.valvilio.wechatbackup.adapters.AdapterCallback;
import me.valvilio.wechatbackup.adapters.MyRecyclerViewAdapter;

import net.i2p.android.ext.floatingactionbutton.FloatingActionButton;
import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterCallback {

    @Bind(R.id.image_list) RecyclerView imageList;
    @Bind(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tab_layout) TabLayout tabLayout;
    @Bind(R.id.multiple_actions_left) FloatingActionsMenu floatingActionsMenu;
    @Bind(R.id.act_delete) FloatingActionButton actDelete;
    @Bind(R.id.act_share) FloatingActionButton actShare;
    @Bind(R.id.act_export) FloatingActionButton actExport;
    MyRecyclerViewAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * Static and reassigned by each onCreate, so cancelScan dismisses the dialog of the latest
     * created instance.
     */
    static ProgressDialog scanningDialog;
    private MenuItem importItem;
    private MenuItem selectAllItem;
    /**
     * 首次 onResume 时跳过刷新，之后只有在该值为 false 的时候才对列表进行刷新
     */
    private boolean skipNextResume = false;

    /**
     * Shared by all instances: one pending scanTask, which cancelScan can remove whichever
     * instance posted it.
     */
    private static Handler handler = new Handler();
    private static Runnable scanTask = new DialogShowRunnable();

    private void postScanTask() {
        // If cancelScan runs within the 666 ms, removeCallbacks drops scanTask before it ever
        // runs.
        handler.postDelayed(scanTask, 666);
    }

    final void cancelScan() {
        handler.removeCallbacks(scanTask);
        // Needs onCreate to have run at least once, since scanningDialog is null before that.
        scanningDialog.dismiss();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so the onResume right after this onCreate skips its reload, because startScan
        // below already loads.
        skipNextResume = true;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // 176 dp in pixels: at density 2.0 the pull must reach 352 px.
        swipeRefreshLayout.setDistanceToTriggerSync((int) (176.0F * getResources()
                .getDisplayMetrics().density));
        swipeRefreshLayout.setOnRefreshListener(new MainRefreshListener(this));

        adapter = new MyRecyclerViewAdapter(this, new ArrayList<>());
        // With two spans, SectionSpanSizeLookup gives headers and footers both columns and each
        // item one, so items sit two to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new SectionSpanSizeLookup(adapter, gridLayoutManager));
        imageList.setLayoutManager(gridLayoutManager);
        imageList.setAdapter(adapter);
        adapter.setSelectionListener(this);
        setupTabs();
        setupFabListeners();
        startScan();

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        // progressDialog cannot be closed by back or an outside touch and shows a determinate
        // horizontal bar.
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        scanningDialog = new ProgressDialog(this);
        scanningDialog.setCanceledOnTouchOutside(false);
        scanningDialog.setCancelable(false);
        scanningDialog.setMessage(getString(R.string.scanning));
        postScanTask();
    }

    private void setupFabListeners() {
        floatingActionsMenu.setOnFloatingActionsMenuUpdateListener(new FabVisibilityListener(this));
        actExport.setOnClickListener(new ExportClickListener(this));
        actDelete.setOnClickListener(new DeleteClickListener(this));
        actShare.setOnClickListener(new ShareClickListener(this));
    }

    private void setupTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // 505 标记视频标签页，465 标记图片标签页
            tab.setTag(i == 0 ? 505 : 465);
        }
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
    }

    final void startScan() {
        LoadResourcesTask task = new LoadResourcesTask(this);
        task.execute();
    }

    @Override public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes the drawer first, then ends selection mode, and only then falls through to
        // the default behaviour.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (adapter.isSelectionMode()) {
            adapter.setSelectionMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Kept for onSelectionModeStarted and onSelectionModeEnded; both fields stay null until
        // this menu is created.
        selectAllItem = menu.findItem(R.id.action_select_all);
        importItem = menu.findItem(R.id.action_import);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        // Import and select-all report handled without calling super; select-all passes the
        // selected tab's position to toggleSection.
        if (id == R.id.action_import) {
            adapter.setSelectionMode(!adapter.isSelectionMode());
        } else if (id == R.id.action_select_all) {
            adapter.toggleSection(tabLayout.getSelectedTabPosition());
        } else {
            if (id == R.id.action_sort_by_date_desc) {
                adapter.sortByDateDesc();
            } else if (id == R.id.action_sort_by_date_asc) {
                adapter.sortByDateAsc();
            } else if (id == R.id.action_sort_by_size_asc) {
                adapter.sortBySizeAsc();
            } else if (id == R.id.action_sort_by_size_desc) {
                adapter.sortBySizeDesc();
            }
            // Sort items are applied and still passed to super, whose result decides handled, as
            // for any unknown id.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_manage) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string
                    .share_content));
            startActivity(shareIntent);
        } else if (id == R.id.nav_exit) {
            finish();
        } else if (id == R.id.nav_feedback) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
        }

        // Runs for every item, exit included, and the item is always reported as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override public void onSelectionModeStarted() {
        importItem.setTitle(R.string.cancel);
        selectAllItem.setVisible(true);
        floatingActionsMenu.expand();
    }

    @Override public void onSelectionModeEnded() {
        importItem.setTitle(R.string.action_import);
        selectAllItem.setVisible(false);
        floatingActionsMenu.collapse();
    }

    final void updateTabTitles(final int videoCount, final int imageCount) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Every tab needs the tag set in setupTabs: a null tag throws NullPointerException
            // when unboxed. Example: videoCount 3 titles the video tab tab_video followed by (3).
            int type = (int) tab.getTag();
            if (type == 505) {
                tab.setText(getString(R.string.tab_video) + "(" + videoCount + ")");
            } else if (type == 465) {
                tab.setText(getString(R.string.tab_image) + "(" + imageCount + ")");
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            // Reloads the type tag of the selected tab, as set in setupTabs; a tab without a tag
            // falls back to 465, the image tab type.
            int position = tabLayout.getSelectedTabPosition();
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            int type = tab.getTag() != null ? (int) tab.getTag() : 465;
            LoadResourcesTask task = new LoadResourcesTask(this);
            task.execute(type);
        }
    }
}
