/*
 * Drives the project circle tab of MainActivity under Robolectric against the server that
 * AppDriver.start(0) returns, both through the UI and through plain HTTP posts. Each test signs a
 * user in with circle, opens a release screen from the intent MainActivity started, and releases
 * the post. It then waits with idleUntil until the post's content appears in the GroupFragment
 * list adapter. Posts by another user, or many posts at once, go straight to the server through
 * send, and pull drags the refresh layout to refresh or load more. Post texts end in
 * System.nanoTime(), so each run's posts can be told apart in the server's shared list.
 */
package cn.priteno.wisdomsite.social;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.idleUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.circle.bean.CircleListBean;
import cn.priteno.wisdomsite.ui.activity.CameraActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.ReleasePhotoCircleActivity;
import cn.priteno.wisdomsite.ui.activity.ReleaseTextCircleActivity;
import cn.priteno.wisdomsite.ui.activity.ReleaseVideoCircleActivity;
import cn.priteno.wisdomsite.ui.fragment.GroupFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The project circle: browse with refresh and load more, delete own posts, post video, photos and text. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * Runs before each test; send calls start(0) again only to get the server's base URL.
     */
    @Before
    public void server() {
        AppDriver.start(0);
    }

    @Test
    public void textPostIsListed() {
        MainActivity main = circle(1);
        String text = "text " + System.nanoTime();
        // A long click on the send button opens the text release screen directly, while a plain
        // click, as in chooser, opens the camera/album dialog.
        page(main).findViewById(R.id.main_title_send).performLongClick();
        // next returns the intent main started for this screen, so the screen is built with the
        // same extras.
        ReleaseTextCircleActivity release = Robolectric.buildActivity(ReleaseTextCircleActivity.class,
                next(main, ReleaseTextCircleActivity.class)).setup().get();
        ((EditText) release.findViewById(R.id.et_content)).setText(text);
        click(release, R.id.btn_release);
        // listed waits until the post comes back in the circle list; the toast and isFinishing
        // checks run only after that.
        CircleListBean.DataBean post = listed(main, text);
        assertEquals("text", post.resources_type);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
    }

    @Test
    public void videoPostUploadsCoverAndVideo() {
        MainActivity main = circle(1);
        // Records a video in CameraActivity and hands the result to main, which then starts
        // ReleaseVideoCircleActivity for release to build.
        shoot(main, R.id.btn_record_video);
        String text = "video " + System.nanoTime();
        CircleListBean.DataBean post = release(main, ReleaseVideoCircleActivity.class, text);
        assertEquals("video", post.resources_type);
        // video_url is the failure message, so a wrong URL shows up in the report.
        assertTrue(post.video_url, post.video_url.endsWith(".mp4"));
        assertEquals(1, post.resources.size());
        assertEquals(View.VISIBLE, row(main, text).findViewById(R.id.layout_video).getVisibility());
    }

    @Test
    public void photosFromPickerArePosted() throws IOException {
        MainActivity main = circle(1);
        chooser(main, R.id.photo_ll);
        // Picks one new photo in the picker that the chooser's album row started; main then starts
        // ReleasePhotoCircleActivity.
        AppDriver.pickNewPhotos(main, next(main, BGAPhotoPickerActivity.class), 1);
        CircleListBean.DataBean post = release(main, ReleasePhotoCircleActivity.class, "photos " + System.nanoTime());
        assertEquals("image", post.resources_type);
        assertEquals(1, post.resources.size());
    }

    @Test
    public void cameraPhotoIsPosted() {
        MainActivity main = circle(1);
        shoot(main, R.id.btn_take_photo);
        CircleListBean.DataBean post = release(main, ReleasePhotoCircleActivity.class, "camera " + System.nanoTime());
        assertEquals("image", post.resources_type);
        assertEquals(1, post.resources.size());
    }

    @Test
    public void emptyPostsAreNotSent() {
        // Built without an intent, so the screen is empty; releasing must show the prompt toast
        // and keep the screen open.
        ReleaseTextCircleActivity text = Robolectric.buildActivity(ReleaseTextCircleActivity.class).setup().get();
        click(text, R.id.btn_release);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());

        // The photo screen gets extra type 1 and no photos, so release must stop at the
        // pick-images prompt.
        ReleasePhotoCircleActivity photos = Robolectric.buildActivity(ReleasePhotoCircleActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        click(photos, R.id.btn_release);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(photos.isFinishing());

        // A video post without its cover does not start the upload (no progress dialog).
        ReleaseVideoCircleActivity video = Robolectric.buildActivity(ReleaseVideoCircleActivity.class).setup().get();
        click(video, R.id.btn_release);
        // getLatestDialog may be null when no dialog was ever shown, so both null and a hidden
        // dialog pass.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress == null || !progress.isShowing());
    }

    @Test
    public void refreshShowsOthersPostsWithoutDelete() throws IOException {
        MainActivity main = circle(1);
        // Waits for the first page before sending, so the new post can only reach the list through
        // the refresh below.
        idleUntil("first page", () -> adapter(main).getData().size() > 0);
        String text = "other " + System.nanoTime();
        // User 2 posts while user 1 is signed in, so the row belongs to someone else and must hide
        // delete.
        send(2, text);
        pull(page(main).findViewById(R.id.all_refresh), true);
        listed(main, text);
        assertEquals(View.GONE, row(main, text).findViewById(R.id.delete_TV).getVisibility());
    }

    @Test
    public void deleteOwnPost() throws IOException {
        String text = "mine " + System.nanoTime();
        // Sent by user 1 before MainActivity is built, so the post is owned by the viewer and
        // present when the list first loads.
        send(1, text);
        MainActivity main = circle(1);
        // listedRow also waits for the row view, because the delete button lives in the row and
        // not in the data.
        View delete = listedRow(main, text).findViewById(R.id.delete_TV);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // dialogWith finds the confirm dialog by its submit button.
        Dialog confirm = AppDriver.dialogWith(R.id.submit);
        confirm.findViewById(R.id.submit).performClick();
        // Waits for both the success toast and the post's absence from the adapter.
        idleUntil("post gone", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && find(main, text) == null);
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws IOException {
        String tag = "page " + System.nanoTime() + " #";
        // Eleven posts, #0 to #10; the newest, #10, must be on the first page and the oldest, #0,
        // must not, so #0 can only arrive with the next page.
        for (int i = 0; i < 11; i++) {
            send(1, tag + i);
        }
        MainActivity main = circle(1);
        listed(main, tag + 10);
        assertNull(find(main, tag + 0));
        RecyclerView list = page(main).findViewById(R.id.group_rv);
        // Scrolls to the last loaded item and idles the main looper, so the list sits at its end
        // before the upward drag.
        list.scrollToPosition(adapter(main).getData().size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pull(page(main).findViewById(R.id.all_refresh), false);
        idleUntil("second page", () -> find(main, tag + 0) != null);
        // Load more appends, so #10 from the first page must still be present after #0 arrives.
        assertNotNull("first page kept", find(main, tag + 10));
    }

    // ---- helpers ----

    private static MainActivity circle(int userId) {
        // Signs userId in through both SpUtils and EMClient (password "x", no callback) before
        // MainActivity is built, then opens the circle tab.
        SpUtils.save("userId", userId);
        EMClient.getInstance().login(String.valueOf(userId), "x", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_circle);
        return main;
    }

    /** Taps 发布 and picks a row of the camera/album chooser. */
    private static void chooser(MainActivity main, int choice) {
        // A plain click opens the chooser dialog; the looper is idled so the dialog exists before
        // getLatestDialog reads it.
        page(main).findViewById(R.id.main_title_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Idled again so whatever the chosen row posts to the main looper runs before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The circle tab's view. */
    private static View page(MainActivity main) {
        // Finds the circle tab's fragment among MainActivity's fragments and fails the test if
        // none is a GroupFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no circle tab");
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<CircleListBean.DataBean, ?> adapter(MainActivity main) {
        // Unchecked cast: the adapter of group_rv is taken to hold CircleListBean.DataBean items.
        return (BaseQuickAdapter<CircleListBean.DataBean, ?>) ((RecyclerView) page(main).findViewById(R.id.group_rv)).getAdapter();
    }

    private static CircleListBean.DataBean find(MainActivity main, String content) {
        // Linear scan by exact content that returns the first match or null, which is why test
        // posts use unique nanoTime texts.
        for (CircleListBean.DataBean d : adapter(main).getData()) {
            if (content.equals(d.content)) {
                return d;
            }
        }
        return null;
    }

    /** Opens the camera from the chooser, shoots with the button given and hands the result back. */
    private static void shoot(MainActivity main, int button) {
        chooser(main, R.id.camera_ll);
        // The camera's start intent is kept so its result can be paired with it below.
        Intent camIntent = next(main, CameraActivity.class);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, camIntent).setup().get();
        click(camera, button);
        // The camera is its own separately built activity, so its result code and intent are
        // handed to main by hand through receiveResult.
        shadowOf(main).receiveResult(camIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Types the text on the release screen that has just been started, releases it and returns the post listed. */
    private static CircleListBean.DataBean release(MainActivity main, Class<? extends Activity> screen, String text) {
        // next gives the intent main started for screen, so screen must be the release activity
        // just launched.
        Activity release = Robolectric.buildActivity(screen, next(main, screen)).setup().get();
        ((EditText) release.findViewById(R.id.et_content)).setText(text);
        click(release, R.id.btn_release);
        return listed(main, text);
    }

    private static CircleListBean.DataBean listed(MainActivity main, String content) {
        // idleUntil repeats until the content shows up in the adapter, and the item is then looked
        // up again for the caller.
        idleUntil("post listed: " + content, () -> find(main, content) != null);
        return find(main, content);
    }

    private static View row(MainActivity main, String content) {
        RecyclerView list = page(main).findViewById(R.id.group_rv);
        List<CircleListBean.DataBean> data = adapter(main).getData();
        // indexOf gives the adapter position of the matching item; when no row is laid out there
        // the holder is null, and null is returned.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(data.indexOf(find(main, content)));
        return holder == null ? null : holder.itemView;
    }

    private static View listedRow(MainActivity main, String content) {
        // Waits until the item is in the data and its row has also been laid out.
        idleUntil("row shown: " + content, () -> find(main, content) != null && row(main, content) != null);
        return row(main, content);
    }

    /** Drags the refresh layout down (refresh) or up (load more) far enough to start the action. */
    private static void pull(View layout, boolean down) {
        // Starts at the vertical middle and moves 400dp, times density to get pixels, down to
        // refresh or up to load more; with height 800 and density 2 the drag goes from 400 to 1200
        // or to -400.
        float y = layout.getHeight() / 2f;
        AppDriver.drag(layout, y, y + (down ? 400 : -400) * layout.getResources().getDisplayMetrics().density);
    }

    /** A text post made by another client of the server. */
    private static void send(int userId, String content) throws IOException {
        // Only content is URL-encoded; user_id is a number and resources_type is fixed to text.
        String body = "user_id=" + userId + "&resources_type=text&content=" + URLEncoder.encode(content, "UTF-8");
        // Posts to /v1/projectCircle/send on the server that start(0) returns, outside the app.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.start(0).url() + "/v1/projectCircle/send").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // Fails the test unless the server answers 200; the response body is opened and closed
        // without being read.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
