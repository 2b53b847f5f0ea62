/*
 * Full-screen pager for viewing resources of one type, opened with position, type and orderBy
 * intent extras. onCreate binds the views and starts PhotoLoadTask, which fills resources off the
 * main thread and then builds the PhotoViewPagerAdapter. PhotoPageChangeListener keeps position
 * and the toolbar title in step with swipes. Menu actions delete, share or export the page at
 * position through the pager adapter. When the adapter's data changes, it calls back through
 * onDataChanged to refresh the title.
 */
package me.valvilio.wechatbackup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.valvilio.wechatbackup.adapters.DataChangeListener;
import me.valvilio.wechatbackup.adapters.PhotoViewPagerAdapter;
import me.valvilio.wechatbackup.models.WechatResource;
import me.valvilio.wechatbackup.views.HackyViewPager;

public class PhotoActivity extends AppCompatActivity implements DataChangeListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.viewPager)
    HackyViewPager viewPager;

    List<WechatResource> resources = new ArrayList<WechatResource>();
    /**
     * Zero-based index of the page on screen, written by onCreate from the intent and later by
     * PhotoPageChangeListener.
     */
    int position = 0;
    int type;
    String orderBy;

    private int lastPosition = 0;
    PhotoViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new PhotoCloseListener(this));

        position = getIntent().getIntExtra("position", 0);
        // A missing type extra defaults to 465, the same fallback LoadResourcesTask uses for an
        // untagged tab; a missing orderBy extra leaves orderBy null.
        type = getIntent().getIntExtra("type", 465);
        orderBy = getIntent().getStringExtra("orderBy");

        // Loading runs off the main thread. pagerAdapter stays null until
        // PhotoLoadTask.onPostExecute creates it; menu taps before then are ignored.
        new PhotoLoadTask(this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Before PhotoLoadTask has made the pages there is nothing to act on.
        if (pagerAdapter == null) {
            return super.onOptionsItemSelected(item);
        }

        switch (id) {
            case R.id.action_delete:
                updateTitle();
                pagerAdapter.showDeleteDialog(position);
                break;

            case R.id.action_share:
                pagerAdapter.sharePhoto(position);
                break;

            case R.id.action_export:
                pagerAdapter.exportPhoto(position);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(pagerAdapter != null) {
            // On resume the pages next to the current one are paused again, as on each page
            // change.
            pagerAdapter.pauseNeighbors(position);
        }
    }

    final void updateTitle() {
        // The title is one-based position over list size, so position 2 with 10 items shows
        // "3/10".
        toolbar.setTitle((position + 1) + "/" + resources.size());
    }

    @Override
    public void onDataChanged() {
        updateTitle();
    }
}
