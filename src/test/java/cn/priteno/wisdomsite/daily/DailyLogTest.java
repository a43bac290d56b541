/*
 * Exercises the daily log and report screens of a logged-in user under Robolectric: writing text
 * entries with speech input, recording, playing and deleting voice clips, attaching photos and
 * describing them, and paging and date-picking in the lists. The @Before method starts AppDriver
 * and writes login values into SpUtils. The helpers open screens through the same taps a user
 * makes, follow each started Intent into a built activity, and poll with idleUntil until
 * asynchronous answers show. Where no screen shows a value, post() sends a form straight to the
 * server AppDriver started, and entry() picks the matching item out of the JSON answer.
 */
package cn.priteno.wisdomsite.daily;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.find;
import static cn.priteno.wisdomsite.AppDriver.idleUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.AudioDailyListBean;
import cn.priteno.wisdomsite.ui.activity.AudioDailyActivity;
import cn.priteno.wisdomsite.ui.activity.AudioReportActivity;
import cn.priteno.wisdomsite.ui.activity.DailyListActivity;
import cn.priteno.wisdomsite.ui.activity.DailySelectActivity;
import cn.priteno.wisdomsite.ui.activity.MarkImageActivity;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;
import cn.priteno.wisdomsite.ui.activity.ReportListActivity;
import cn.priteno.wisdomsite.ui.activity.TxtDailyActivity;
import cn.priteno.wisdomsite.ui.activity.TxtReportActivity;
import cn.priteno.wisdomsite.ui.fragment.AudioDailyListFragment;
import cn.priteno.wisdomsite.ui.fragment.AudioReportListFragment;
import cn.priteno.wisdomsite.ui.fragment.TxtDailyListFragment;
import cn.priteno.wisdomsite.ui.fragment.TxtReportListFragment;
import cn.priteno.wisdomsite.utils.SpUtils;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Daily logs and reports: the lists, writing text and voice entries, photos and their descriptions. */
@RunWith(RobolectricTestRunner.class)
public class DailyLogTest {

    /**
     * Computed once when the class loads, in the dotted form the list title uses; the time
     * parameter of Daily/list queries uses the same form.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy.MM.dd").format(new Date());

    @Before
    public void loggedIn() {
        AppDriver.start(0);
        // what the password login saves for user 13800000001 (id 1, project 1 bound)
        SpUtils.save("userId", 1);
        SpUtils.save("name", "张建国");
        SpUtils.save("phone", "13800000001");
        SpUtils.save("project", 1);
        SpUtils.save("isLogin", true);
    }

    @After
    public void standInsReset() {
        // The speech text is a system property, so it is cleared after each test to keep it from
        // reaching later ones.
        System.clearProperty("standin.speech.text");
    }

    @Test
    public void textLogWithSpeechAndPhotoThenDescriptionListsUnderToday() throws Exception {
        // The controller is kept so the list can be paused while the form is in front and resumed
        // afterwards, which is what makes it reload.
        ActivityController<DailyListActivity> lists = openList(R.id.rbjl_layout, DailyListActivity.class);
        DailyListActivity list = lists.get();
        assertEquals("施工日志记录", text(list, R.id.main_title));
        assertEquals(TODAY, text(list, R.id.main_title_right));
        TxtDailyActivity form = chooseInAddDialog(list, R.id.one_layout, TxtDailyActivity.class);
        // Pausing mirrors the form covering the list; lists.resume() below then brings the list
        // back as a user returning to it would see it.
        lists.pause();

        // The nanoTime suffix makes the text unique, so row() finds this entry and not one left on
        // the server by an earlier test.
        String today = "浇筑三层楼板" + System.nanoTime();
        ((EditText) form.findViewById(R.id.daily_et_today)).setText(today);
        // tomorrow's plan by speech: start, speak, stop
        System.setProperty("standin.speech.text", "绑扎四层钢筋");
        // The first tap starts speech input and the second stops it. The text from
        // standin.speech.text then fills the tomorrow field.
        click(form, R.id.cb_tomorrow_stop);
        click(form, R.id.cb_tomorrow_stop);
        assertEquals("绑扎四层钢筋", text(form, R.id.daily_et_tomorrow));
        // A photo is attached so that submitting goes on to the description screen instead of
        // finishing straight away.
        pickPhoto(form);

        click(form, R.id.daily_btn_submit);
        // Because the log has a photo, submit opens MarkImageActivity and finishes the form.
        Intent markIntent = next(form, MarkImageActivity.class);
        assertTrue(form.isFinishing());
        MarkImageActivity mark = Robolectric.buildActivity(MarkImageActivity.class, markIntent).setup().get();
        RecyclerView photos = mark.findViewById(R.id.out_storage_recycler_view);
        // The recycler needs a layout pass before getChildAt(0) returns the photo's row.
        idle();
        // no description yet: leaving is offered instead of saving
        click(mark, R.id.btn_submit);
        TextView prompt = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "是否放弃当前图片的描述");
        assertTrue(prompt.isShown());
        // Dismissing the prompt leaves the description screen open, so the description can still
        // be typed.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) photos.getChildAt(0).findViewById(R.id.item_et_des)).setText("楼板浇筑完成");
        click(mark, R.id.btn_submit);
        // A successful save finishes the screen, and the test polls for that because the save goes
        // over the network.
        idleUntil("descriptions saved", mark::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // back on the list of today: the log with its photo; the descriptions are kept with it
        lists.resume();
        View row = row(list, TxtDailyListFragment.class, today);
        assertEquals("绑扎四层钢筋", ((TextView) row.findViewById(R.id.tomorrow_tv)).getText().toString());
        // The submit date uses dashes, while the list title uses dots.
        assertEquals("提交日期: " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) row.findViewById(R.id.submit_date)).getText().toString());
        RecyclerView strip = row.findViewById(R.id.image_rv);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The image strip lays out its children only after the main looper runs.
        idle();
        strip.getChildAt(0).performClick();
        // The preview is started from the list activity because the strip sits inside one of its
        // fragments.
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        PreviewActivity shown = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        // 保存 puts the shown photo into the media store
        click(shown, R.id.tv_save_image);
        confirm(ShadowDialog.getLatestDialog());
        // Polls because the media-store row can appear before its file has been written;
        // storedImage returns null until the bitmap can be read.
        idleUntil("photo saved", () -> storedImage(shown) != null);
        // In these queries flag=0 asks for logs and flag=1 for reports, and mode picks text or
        // voice entries.
        String listed = post("Daily/list", "user_id=1&flag=0&mode=text&page=1&limit=100&time=" + TODAY);
        // The descriptions are stored as a JSON array beside the log's enclosure, one per photo,
        // which is why the expected value is a one-element array.
        assertEquals("[\"楼板浇筑完成\"]", entry(listed, "work_today", today).get("enclosure_des").toString());
    }

    @Test
    public void textLogNeedsTodaysWorkAndSendsNoneForAnEmptyPlan() {
        TxtDailyActivity form = Robolectric.buildActivity(TxtDailyActivity.class).setup().get();
        // today's work is required: nothing is sent
        ((EditText) form.findViewById(R.id.daily_et_tomorrow)).setText("明天的事");
        // With today's work empty, submit only shows a toast; the form stays open and nothing is
        // sent.
        click(form, R.id.daily_btn_submit);
        assertEquals("请填写今日工作!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // no photos: no description screen; an empty plan for tomorrow is sent as 无
        String today = "清理场地" + System.nanoTime();
        ((EditText) form.findViewById(R.id.daily_et_today)).setText(today);
        ((EditText) form.findViewById(R.id.daily_et_tomorrow)).setText("  ");
        // The tomorrow field holds only spaces, so it counts as empty and is sent as 无.
        click(form, R.id.daily_btn_submit);
        idleUntil("submitted", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Without photos no description screen is started.
        assertNull(shadowOf(form).getNextStartedActivity());
        DailyListActivity list = Robolectric.buildActivity(DailyListActivity.class).setup().get();
        View row = row(list, TxtDailyListFragment.class, today);
        assertEquals("无", ((TextView) row.findViewById(R.id.tomorrow_tv)).getText().toString());
        // A log without photos hides its image strip entirely.
        assertEquals(View.GONE, row.findViewById(R.id.image_rv).getVisibility());
    }

    @Test
    public void textReportListsUnderReportsOnly() {
        ReportListActivity list = openList(R.id.hbjl_layout, ReportListActivity.class).get();
        assertEquals("汇报记录", text(list, R.id.main_title));
        TxtReportActivity form = chooseInAddDialog(list, R.id.one_layout, TxtReportActivity.class);
        String today = "汇报进度" + System.nanoTime();
        ((EditText) form.findViewById(R.id.daily_et_today)).setText(today);
        // The leading comma shows that spoken text is appended to what the field already holds
        // rather than replacing it.
        System.setProperty("standin.speech.text", "，验收二层");
        click(form, R.id.cb_today_stop);
        click(form, R.id.cb_today_stop);
        assertEquals(today + "，验收二层", text(form, R.id.daily_et_today));
        click(form, R.id.daily_btn_submit);
        idleUntil("submitted", form::isFinishing);

        ReportListActivity reports = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        // The row is looked up by the combined text, which proves the appended speech was
        // submitted too.
        View row = row(reports, TxtReportListFragment.class, today + "，验收二层");
        assertEquals("无", ((TextView) row.findViewById(R.id.tomorrow_tv)).getText().toString());
        DailyListActivity logs = Robolectric.buildActivity(DailyListActivity.class).setup().get();
        // A report must not appear in the log list. A plain substring check on every row's text is
        // enough, thanks to the unique suffix.
        assertFalse(rowsText(logs, TxtDailyListFragment.class).contains(today));
    }

    @Test
    public void voiceLogRecordsPlaysDeletesAndListsUnderVoice() throws Exception {
        DailyListActivity list = openList(R.id.rbjl_layout, DailyListActivity.class).get();
        AudioDailyActivity form = chooseInAddDialog(list, R.id.two_layout, AudioDailyActivity.class);
        RecyclerView todayClips = form.findViewById(R.id.rv_today);
        // Two one-second clips go to today and one 2.1 s clip to tomorrow; the 2.1 s clip is
        // checked as duration 2 later in the test.
        record(form, R.id.cb_today_stop, 1000);
        record(form, R.id.cb_today_stop, 1000);
        record(form, R.id.cb_tomorrow_stop, 2100);
        idle();
        assertEquals(2, todayClips.getChildCount());
        // A 1000 ms clip is labelled 1''.
        assertEquals("1''", ((TextView) todayClips.getChildAt(0).findViewById(R.id.iea_tv_voicetime1)).getText().toString());

        // while the first clip plays, recording is refused; when it has played, recording goes on
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        todayClips.getChildAt(0).findViewById(R.id.iea_iv_voiceLine).performClick();
        idle();
        click(form, R.id.cb_tomorrow_stop);
        // Recording is refused while a clip plays.
        assertEquals("录音播放中.", ShadowToast.getTextOfLatestToast());
        click(form, R.id.cb_tomorrow_stop);
        // Advancing the looper clock by 1500 ms, past the 1000 ms length, lets the playback
        // complete so recording is allowed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        record(form, R.id.cb_tomorrow_stop, 1000);
        RecyclerView tomorrowClips = form.findViewById(R.id.rv_tomorrow);
        // The count comes from the adapter, not from laid-out children, because no idle has run
        // since the last recording.
        assertEquals(2, tomorrowClips.getAdapter().getItemCount());
        // delete the second clip of today
        todayClips.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        // Deleting a clip asks for confirmation first.
        confirm(ShadowDialog.getLatestDialog());
        idle();
        assertEquals(1, todayClips.getChildCount());
        pickPhoto(form);

        click(form, R.id.daily_btn_submit);
        Intent markIntent = next(form, MarkImageActivity.class);
        // The description screen receives the one picked photo in the images extra.
        assertEquals(1, markIntent.getStringArrayListExtra("images").size());
        // The voice log is already submitted when the description screen opens, as the toast shows
        // at this point.
        assertEquals("日志提交成功!", ShadowToast.getTextOfLatestToast());

        String listed = post("Daily/list", "user_id=1&flag=0&mode=voice&page=1&limit=100&time=" + TODAY);
        // The new entry is matched by the id the description screen was given.
        JsonObject entry = entry(listed, "id", markIntent.getStringExtra("id"));
        // The 2100 ms clip is stored with a duration of 2, in whole seconds.
        assertEquals(2, entry.getAsJsonArray("tomorrow_voice").get(0).getAsJsonObject().get("duration").getAsInt());
        DailyListActivity again = Robolectric.buildActivity(DailyListActivity.class).setup().get();
        RecyclerView voiceRows = recycler(again, AudioDailyListFragment.class);
        idleUntil("voice rows", () -> voiceRows.getAdapter().getItemCount() > 0);
        // After the data arrives, one more idle lays the rows out so getChildAt(0) is not null.
        idle();
        View row = voiceRows.getChildAt(0);
        ViewGroup todayVoices = row.findViewById(R.id.today_voice_layout);
        ViewGroup tomorrowVoices = row.findViewById(R.id.tomorrow_voice_layout);
        // Row 0 is not matched to this entry, so only the presence of clips on both days is
        // checked.
        assertTrue(todayVoices.getChildCount() >= 1);
        assertTrue(tomorrowVoices.getChildCount() >= 1);
    }

    @Test
    public void voiceReportNeedsClipsForBothDaysAndListsUnderReports() throws Exception {
        AudioReportActivity form = Robolectric.buildActivity(AudioReportActivity.class).setup().get();
        click(form, R.id.daily_btn_submit);
        assertEquals("今日日报不可为空", ShadowToast.getTextOfLatestToast());
        // a clip shorter than 0.8 s is dropped
        record(form, R.id.cb_today_stop, 0);
        // A zero-length recording is rejected and not added as a clip.
        assertEquals("录音时间过短!", ShadowToast.getTextOfLatestToast());
        record(form, R.id.cb_today_stop, 1000);
        click(form, R.id.daily_btn_submit);
        assertEquals("明日计划不可为空", ShadowToast.getTextOfLatestToast());
        record(form, R.id.cb_tomorrow_stop, 1000);
        click(form, R.id.daily_btn_submit);
        idleUntil("submitted", form::isFinishing);
        // As with text entries, a voice entry without photos finishes without opening the
        // description screen.
        assertNull(shadowOf(form).getNextStartedActivity());

        String reports = post("Daily/list", "user_id=1&flag=1&mode=voice&page=1&limit=100&time=" + TODAY);
        // The clip is stored as an object with a url field in the today_voice array.
        assertTrue(reports, reports.contains("\"today_voice\":[{\"url\":"));
        ReportListActivity list = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        RecyclerView rows = recycler(list, AudioReportListFragment.class);
        idleUntil("voice report rows", () -> rows.getAdapter().getItemCount() > 0);
    }

    @Test
    public void listTakesPickedDateRefreshesAndLoadsMore() throws Exception {
        // eleven text logs of today: more than one page
        for (int i = 0; i < 11; i++) {
            // Entries are posted straight to the server with an empty enclosure and plan. The
            // first-page wait below expects ten rows, so the eleventh entry lands on page two.
            post("Daily/submit", "user_id=1&flag=0&mode=text&enclosure=&tomorrow_plan=&work_today="
                    + URLEncoder.encode("分页日志" + i, "UTF-8"));
        }
        DailyListActivity list = Robolectric.buildActivity(DailyListActivity.class).setup().get();
        RecyclerView rows = recycler(list, TxtDailyListFragment.class);
        idleUntil("first page", () -> rows.getAdapter().getItemCount() == 10);
        // The refresh layout is the recycler's parent, and it is dragged to page.
        View refresh = (View) rows.getParent();
        // Scrolled to the last row so that the upward drag counts as loading more, not as a
        // refresh.
        rows.scrollToPosition(9);
        idle();
        pull(refresh, -2000);
        idleUntil("second page", () -> rows.getAdapter().getItemCount() > 10);
        rows.scrollToPosition(0);
        idle();
        // Scrolled back to the top so that the downward drag refreshes. A refresh drops the loaded
        // second page and leaves ten rows.
        pull(refresh, 2000);
        idleUntil("refreshed to the first page", () -> rows.getAdapter().getItemCount() == 10);

        // a day a year back: its own (empty) list and the date in the title
        click(list, R.id.main_title_right);
        // The date picker is found as the dialog that holds a view with the id year.
        Dialog picker = AppDriver.dialogWith(R.id.year);
        WheelView year = picker.findViewById(R.id.year);
        // Moving the year wheel back by one picks the same day one year earlier.
        year.setCurrentItem(year.getCurrentItem() - 1);
        picker.findViewById(R.id.tv_dialog_confirm).performClick();
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(lastYear.getTime()), text(list, R.id.main_title_right));
        // The only text left is the empty-list message followed by the newline that collect()
        // adds.
        idleUntil("the other day's list", () -> rowsText(list, TxtDailyListFragment.class).equals("暂无数据\n"));
    }

    @Test
    public void listShowsItsFirstPageAgainAfterAnotherScreen() throws Exception {
        for (int i = 0; i < 11; i++) {
            post("Daily/submit", "user_id=1&flag=0&mode=text&enclosure=&tomorrow_plan=&work_today="
                    + URLEncoder.encode("回到首页" + i, "UTF-8"));
        }
        ActivityController<DailyListActivity> lists = Robolectric.buildActivity(DailyListActivity.class).setup();
        RecyclerView rows = recycler(lists.get(), TxtDailyListFragment.class);
        idleUntil("first page", () -> rows.getAdapter().getItemCount() == 10);
        // The newest entry's text is kept to prove later that the list shows the first page again,
        // not just any ten rows.
        String newest = workToday(rows, 0);
        rows.scrollToPosition(9);
        idle();
        pull((View) rows.getParent(), -2000);
        idleUntil("second page", () -> rows.getAdapter().getItemCount() > 10);
        // back from another screen: the first page again, not the second alone
        lists.pause().resume();
        // Both checks are needed: ten rows alone could also be a second page padded in some other
        // way.
        idleUntil("first page again", () -> rows.getAdapter().getItemCount() == 10 && newest.equals(workToday(rows, 0)));
    }

    @Test
    public void stoppingAClipLetsRecordingGoOn() throws Exception {
        AudioDailyActivity form = Robolectric.buildActivity(AudioDailyActivity.class).setup().get();
        RecyclerView todayClips = form.findViewById(R.id.rv_today);
        record(form, R.id.cb_today_stop, 1000);
        idle();
        // A 60 s length keeps the first clip playing when the second tap comes, so it is that tap
        // that stops it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        View clip = todayClips.getChildAt(0).findViewById(R.id.iea_iv_voiceLine);
        clip.performClick();
        idle();
        // a second tap stops the clip; recording is allowed again at once
        clip.performClick();
        // Recording starts at once with no looper advance, so if the clip were still taken as
        // playing it would be refused and the count would stay at 1.
        record(form, R.id.cb_today_stop, 1000);
        assertEquals(2, todayClips.getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** Opens the log menu as the workbench tile does and taps one of its rows. */
    private static <T extends Activity> ActivityController<T> openList(int rowId, Class<T> expected) {
        DailySelectActivity menu = Robolectric.buildActivity(DailySelectActivity.class).setup().get();
        click(menu, rowId);
        // The controller is returned rather than the activity, so callers can pause and resume the
        // list.
        return Robolectric.buildActivity(expected, next(menu, expected)).setup();
    }

    private static <T extends Activity> T chooseInAddDialog(Activity list, int optionId, Class<T> expected) {
        // The add button opens a dialog. Its one_layout option leads to the text form and
        // two_layout to the voice form.
        click(list, R.id.log_btn_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(optionId).performClick();
        return Robolectric.buildActivity(expected, next(list, expected)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Checks the record box, keeps it recording for the given time, and unchecks it. */
    private static void record(Activity form, int boxId, long millis) throws InterruptedException {
        click(form, boxId);
        // Waits in wall-clock time and idles the main looper every 20 ms, so the screen's queued
        // work runs while the box stays checked. With millis 0 the loop is skipped and the box is
        // unchecked at once.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        click(form, boxId);
    }

    /** Drags the refresh layout by dy pixels: down to refresh, up to load more. */
    private static void pull(View layout, int dy) {
        // The two positions passed to drag differ by dy: a negative dy ends above the start, a
        // positive one below it.
        AppDriver.drag(layout, 400, 400 + dy);
    }

    /** Picks a new photo through the form's photo button and the picker it opens. */
    private static void pickPhoto(Activity form) {
        click(form, R.id.daily_btn_update);
        // The picker Intent the photo button started for a result is answered with one new photo.
        AppDriver.pickNewPhotos(form, shadowOf(form).getNextStartedActivityForResult().intent, 1);
        RecyclerView strip = form.findViewById(R.id.daily_rv);
        // Exactly one photo must be in the form's strip afterwards.
        assertEquals(1, strip.getAdapter().getItemCount());
    }

    private static void confirm(Dialog dialog) {
        // The dialog's button is found by its text 确定 and tapped, then the looper runs so whatever
        // the tap queued gets done.
        find(dialog.getWindow().getDecorView(), TextView.class, "确定").performClick();
        idle();
    }

    /** The media store's first image, decoded; null while none is there or it is not yet written. */
    private static Bitmap storedImage(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only the _ID column is read, and the try-with-resources closes the cursor on every path.
        try (Cursor rows = resolver.query(images, new String[] {MediaStore.Images.Media._ID}, null, null, null)) {
            if (!rows.moveToFirst()) {
                return null;
            }
            // The first row's id is appended to the collection URI to open its image data.
            try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(images, rows.getLong(0)))) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (FileNotFoundException e) {
            return null; // the row is in, its file not yet
        } catch (IOException e) {
            // Any other I/O failure ends the test, since it means something other than a file
            // still being written.
            throw new AssertionError(e);
        }
    }

    private static RecyclerView recycler(FragmentActivity activity, Class<? extends Fragment> tab) {
        // Returns the recycler of the first fragment that is an instance of the requested tab
        // class, and fails if no fragment matches.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Lets the main looper run, which also lays the screens out again. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every row a list tab shows. */
    private static String rowsText(FragmentActivity activity, Class<? extends Fragment> tab) {
        RecyclerView rv = recycler(activity, tab);
        idle();
        StringBuilder sb = new StringBuilder();
        // Only laid-out children are read, so the text covers the rows on screen, not every
        // adapter item.
        for (int i = 0; i < rv.getChildCount(); i++) {
            collect(rv.getChildAt(i), sb);
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Any TextView, including EditText and buttons, adds its text and a newline. Other view
        // groups are walked depth first, in child order.
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The row of a list tab whose today text is the given one, once the list shows it. */
    private static View row(FragmentActivity activity, Class<? extends Fragment> tab, String todayText) {
        RecyclerView rv = recycler(activity, tab);
        // A one-element array lets the lambda hand the found row back, since captured locals must
        // be effectively final.
        View[] found = new View[1];
        idleUntil("row " + todayText, () -> {
            // Each poll idles first, so rows bound since the last poll are laid out before they
            // are searched.
            idle();
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(R.id.today_tv);
                if (t != null && todayText.equals(t.getText().toString())) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The today text of a list row's entry. */
    private static String workToday(RecyclerView rows, int position) {
        // The text list's adapter data is read as AudioDailyListBean.DataBean items, which is what
        // the list adapters hold here.
        return ((AudioDailyListBean.DataBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(position)).work_today;
    }

    /** The entry of a Daily/list answer whose field has the given value. */
    private static JsonObject entry(String listed, String field, String value) {
        // Walks data.data of the answer and returns the first item whose field, read as a string,
        // equals the value.
        for (JsonElement e : JsonParser.parseString(listed).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("data")) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no entry with " + field + " " + value + " in " + listed);
    }

    /** A form POST straight to the stand-in server, for data a screen does not show. */
    private static String post(String path, String form) throws IOException {
        // The base URL comes from what AppDriver.start(0) returns, with /v1/ and the path added
        // after it.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.start(0).url() + "/v1/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is sent as it is, in UTF-8, so callers must URL-encode their values themselves,
        // as the Daily/submit loops do.
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole answer one token, so the entire body comes back as
            // a single string.
            return s.useDelimiter("\\A").next();
        }
    }
}
