/*
 * Tests the student's homework flows end to end under Robolectric with native graphics: homework
 * lists, homework details with their attachments, voice answers, gallery pictures, submitting,
 * online tests and the error book. Each test logs in through AppSession and reaches its page with
 * the static navigation helpers, which wait until the fragment is current and its list has rows
 * before returning it. setUpMedia runs before every test: it makes every MediaPlayer report a
 * 20-second clip, captures the player's shadow in the player field and grants the permissions the
 * recorder and picker need. Rows are looked up by building each adapter position's view afresh and
 * searching its text views, so both clicks and checks act on adapter-made views.
 */
package com.lanrivo.school.student.home.fragment;

import static com.lanrivo.school.student.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.library.http.retrofit.RetrofitHelper;
import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.activity.MyImageGridActivity;
import com.lanrivo.school.student.home.dialog.FilePreViewDialog;
import com.lanrivo.school.student.home.dialog.PlayVoiceDialog;
import com.lanrivo.school.student.home.dialog.RecorderVoiceDialog;
import com.lanrivo.school.student.home.model.HomeWorkDetailResponse;
import com.lanrivo.school.student.home.model.RecordVoiceContent;
import com.lanrivo.school.student.my.fragment.MyInfoFragment;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Homework, online papers and the error book, from login through the app's screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkJobsTest {

    /**
     * Each homework in the list shows the status of this student's own copy of it.
     */
    @Test
    public void listsAClassHomeworkInTheStudentsStates() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        MyClassTaskListFragment list = openTaskList(home, "初一数学提高班");

        View root = list.getView();
        assertEquals("未完成", text(row(root, R.id.list_view, "第三章 一元一次方程 练习"), R.id.tv_task_status));
        assertEquals("已批阅", text(row(root, R.id.list_view, "第二章 有理数 复习"), R.id.tv_task_status));
        // The time text is only checked to contain the month character, not its full value.
        assertTrue(text(row(root, R.id.list_view, "第三章 一元一次方程 练习"), R.id.tv_live_time).contains("月"));
    }

    /**
     * Opens a homework the teacher has already marked, checks every section of the detail, then
     * plays the voice clip, previews a picture and downloads the attached file.
     */
    @Test
    public void readsAReviewedHomeworkWithItsAttachments() throws Exception {
        HomeActivity home = AppSession.login("13800000001", "123456");
        HomeWorkDetailFragment detail = openHomework(home, "初一数学提高班", "第二章 有理数 复习");
        View root = detail.getView();

        assertEquals("复习有理数的加减乘除，朗读运算法则并完成单元测验。", text(root, R.id.tv_task_content));
        // The voice row is found by its length label, which is also the text checked.
        assertEquals("20'", text(row(root, R.id.mGrid_task_voice, "20'"), R.id.tv_length));
        assertEquals(2, ((AdapterView<?>) root.findViewById(R.id.mGrid_task_pic)).getAdapter().getCount());
        assertEquals("有理数知识点.txt", text(row(root, R.id.list_task_file, "有理数知识点.txt"), R.id.tv_file_name));
        // Once marked, the online test's row shows its score where a status would be.
        assertEquals("30.0分", text(row(root, R.id.list_task_test_online, "有理数 单元测验"), R.id.tv_complete_status));
        assertEquals("已批阅", text(root, R.id.tv_submit));
        assertEquals("已完成复习题，第 4 题还不太会。", text(root, R.id.edit_task_upload_content));
        assertEquals("整体完成得不错，注意负数相乘的符号。第 4 题再看一遍讲解。", text(root, R.id.tv_teacher_check_content));
        assertEquals("A-", text(root, R.id.tv_select_grad));

        // The teacher's voice clip plays from the server in PlayVoiceDialog until it ends.
        row(root, R.id.mGrid_task_voice, "20'").performClick();
        // The voice player is a plain Dialog, found as the latest dialog shown; the previews below
        // are DialogFragments, found by their tag.
        PlayVoiceDialog voice = (PlayVoiceDialog) ShadowDialog.getLatestDialog();
        assertTrue(voice.isShowing());
        // player is the shadow captured by setUpMedia's create listener. Its source must be the
        // server base URL joined to the file path held by the voice list's first item.
        assertEquals(DataSource.toDataSource(RetrofitHelper.BASE_URL + clip(root, R.id.mGrid_task_voice).getFile_path()), player.getDataSource());
        // The test waits for STARTED because playback is reached only some time after the click.
        waitFor(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
        // Every source reports 20000 ms, so 21 seconds of main-looper time runs the clip to its
        // end, after which the dialog must have closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertFalse(voice.isShowing());

        // The second picture opens in the preview at 2/2; the file is fetched and kept as served.
        rowAt(root, R.id.mGrid_task_pic, 1).performClick();
        // The second picture was clicked (position 1 of two), so the preview's index reads 2/2.
        FilePreViewDialog pictures = (FilePreViewDialog) dialog(home);
        assertEquals("2/2", text(pictures.getView(), R.id.tv_index));
        // The image is loaded after the dialog shows, hence the wait for a drawable.
        waitFor(() -> ((ImageView) pictures.getView().findViewById(R.id.img)).getDrawable() != null);
        // The picture preview is closed first so that the next dialog(home) finds the file
        // preview.
        pictures.getView().findViewById(R.id.tv_close).performClick();
        row(root, R.id.list_task_file, "有理数知识点.txt").performClick();
        FilePreViewDialog file = (FilePreViewDialog) dialog(home);
        // The file is expected in the external cache, named after its first URL with every slash
        // turned into an underscore; for example, a URL a/b.txt would be kept as a_b.txt.
        File kept = new File(home.getExternalCacheDir(), file.getArguments().getStringArrayList("urls").get(0).replaceAll("/", "_"));
        // A file that does not exist yet has length 0, so this waits until bytes have been
        // written.
        waitFor(() -> kept.length() > 0);
        // The whole content is compared as UTF-8, trailing newline included, so the file must hold
        // exactly what was served.
        assertEquals("有理数：整数和分数的统称。\n", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void recordsAVoiceAnswerAndPlaysItBack() throws Exception {
        HomeActivity home = AppSession.login("13800000001", "123456");
        View root = openHomework(home, "初一数学提高班", "第三章 一元一次方程 练习").getView();

        // 3100 ms is just over the 3-second minimum below which a recording is dropped.
        record(root, 3100);

        // The counter shows one recording out of at most five.
        assertEquals("点击录音  （1/5）", text(root, R.id.tv_task_voice));
        // The length label gives whole seconds, so 3100 ms shows as 3'.
        assertEquals("3'", text(rowAt(root, R.id.mGrid_task_upload_voice, 0), R.id.tv_length));
        rowAt(root, R.id.mGrid_task_upload_voice, 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlayVoiceDialog);
        // The student's own recording plays from the local file the recorder wrote, not from a
        // server URL.
        assertEquals(DataSource.toDataSource(recording(root, 0)), player.getDataSource());
    }

    @Test
    public void attachesPicturesFromTheGallery() throws Exception {
        HomeActivity home = AppSession.login("13800000001", "123456");
        View root = openHomework(home, "初一数学提高班", "第三章 一元一次方程 练习").getView();

        pickPictures(home, root, 2);

        // The counter shows two pictures out of at most nine.
        assertEquals("添加图片  （2/9）", text(root, R.id.tv_task_pic));
        assertEquals(2, ((AdapterView<?>) root.findViewById(R.id.mGrid_task_upload_pic)).getAdapter().getCount());
        ImageItem first = (ImageItem) ((AdapterView<?>) root.findViewById(R.id.mGrid_task_upload_pic)).getAdapter().getItem(0);
        // The picked item's path lies under the app's cache directory, and the file there must
        // still decode as a bitmap.
        assertTrue(first.path.startsWith(home.getCacheDir().getPath()));
        assertNotNull(BitmapFactory.decodeFile(first.path));
    }

    /**
     * Submits text, one recording and one picture, then reopens the homework to confirm the server
     * kept all three.
     */
    @Test
    public void submitsHomeworkWithVoiceAndPictures() throws Exception {
        HomeActivity home = AppSession.login("13800000001", "123456");
        View root = openHomework(home, "初一数学提高班", "预习：第四章 几何图形初步").getView();
        record(root, 3100);
        byte[] voice = "a recorded answer".getBytes(StandardCharsets.UTF_8);
        // Known bytes are written into the recording's file so that what the server later serves
        // for this clip can be compared with them.
        Files.write(new File(recording(root, 0)).toPath(), voice); // what the microphone gave
        pickPictures(home, root, 1);
        ((TextView) root.findViewById(R.id.edit_task_upload_content)).setText("教室里的黑板是长方形。");

        root.findViewById(R.id.tv_submit).performClick();
        // Success shows a toast and then returns to the homework list, which is read from the
        // server again.
        AppSession.waitForToast("提交成功");

        // Back on the list, which the server now gives as submitted, awaiting review.
        waitFor(() -> current(home) instanceof MyClassTaskListFragment
                && ((AdapterView<?>) current(home).getView().findViewById(R.id.list_view)).getCount() > 0);
        // The status shown is now the one for submitted work awaiting marking.
        assertEquals("待批阅", text(row(current(home).getView(), R.id.list_view, "预习：第四章 几何图形初步"), R.id.tv_task_status));
        View submitted = openFromList(home, "预习：第四章 几何图形初步").getView();
        assertEquals("已提交", text(submitted, R.id.tv_submit));
        assertEquals("教室里的黑板是长方形。", text(submitted, R.id.edit_task_upload_content));
        // Downloads the clip by the path listed in the reopened detail and compares it with the
        // bytes written before submitting.
        assertEquals(new String(voice, StandardCharsets.UTF_8), new String(fetch(clip(submitted, R.id.mGrid_task_upload_voice).getFile_path()), StandardCharsets.UTF_8));
        // One picture was picked, so one is stored.
        assertEquals(1, ((AdapterView<?>) submitted.findViewById(R.id.mGrid_task_upload_pic)).getAdapter().getCount());
    }

    @Test
    public void takesTheOnlineTestOfAHomework() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        View root = openHomework(home, "初一数学提高班", "第三章 一元一次方程 练习").getView();

        row(root, R.id.list_task_test_online, "一元一次方程 小测").performClick();
        // The exam page counts as ready once the first question's option text is shown.
        waitFor(() -> current(home) instanceof ExamOnLineFragment && find(current(home).getView(), "B. x = 4") != null);
        View exam = current(home).getView();
        // One second after the page opens the two time fields read 09 and 59, so the countdown
        // starts from ten minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("09", text(exam, R.id.tv_time1));
        assertEquals("59", text(exam, R.id.tv_time2));
        for (String option : new String[]{"B. x = 4", "A. 3x - 1 = 5", "C. x/2 = 7", "A. 1"}) {
            ((View) find(exam, option).getParent()).performClick();
            // Each option's text sits inside a clickable row, so the click goes to its parent. The
            // view is read again from the current fragment after each click, so the next lookup
            // uses the views now shown.
            shadowOf(Looper.getMainLooper()).idle();
            exam = current(home).getView();
        }
        // Leaving the app for a moment keeps the answers.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // The pause and resume fall between choosing and committing, so the answers must outlast
        // them.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        AppSession.waitAtLeast(300, () -> true);
        exam.findViewById(R.id.tv_commit).performClick();

        // These four answers score 70.0, shown back on the homework detail.
        waitFor(() -> current(home) instanceof HomeWorkDetailFragment
                && find(current(home).getView(), "70.0分") != null);
    }

    @Test
    public void reviewsTheErrorBookOfAClass() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        // The head image opens the "my" page; its error book tab shows its pages in a child
        // container, which errorBook() reads.
        home.findViewById(R.id.cimg_head_img).performClick();
        waitFor(() -> current(home) instanceof MyInfoFragment);
        current(home).getView().findViewById(R.id.rb_error_book).performClick();
        waitFor(() -> errorBook(home) instanceof ErrorBookClassListFragment
                && ((AdapterView<?>) errorBook(home).getView().findViewById(R.id.list_view)).getCount() > 0);

        View classRow = row(errorBook(home).getView(), R.id.list_view, "语文阅读写作");
        assertEquals("1/2", text(classRow, R.id.tv_error_content));
        classRow.performClick();
        waitFor(() -> errorBook(home) instanceof ClassErrorBookContentFragment
                && ((AdapterView<?>) errorBook(home).getView().findViewById(R.id.list_view)).getCount() > 0);
        View book = errorBook(home).getView();
        // This class's error book holds a single question.
        assertEquals(1, ((AdapterView<?>) book.findViewById(R.id.list_view)).getAdapter().getCount());
        View question = rowAt(book, R.id.list_view, 0);
        assertEquals("1.题目(多选题):", text(question, R.id.tv_question_type));
        assertEquals("文中写父亲背影的场景有", text(question, R.id.tv_question_content));
        // A multiple-choice answer lists its options on separate lines.
        assertEquals("A. 车站买橘子\nB. 离别时", text(question, R.id.tv_question_answer));
    }

    /**
     * Checks each refusal on the detail page in turn: a missing online test, a recording that is
     * too short, the five-recording cap, the nine-picture cap, an exam that runs out of time and
     * empty text.
     */
    @Test
    public void homeworkChecksRefuseWhatCannotBeSubmitted() throws Exception {
        HomeActivity home = AppSession.login("13800000001", "123456");
        View root = openHomework(home, "初一数学提高班", "单元测验：方程的应用").getView();
        ((TextView) root.findViewById(R.id.edit_task_upload_content)).setText("做完了");

        // The online test is not done yet.
        root.findViewById(R.id.tv_submit).performClick();
        AppSession.waitForToast("请完成在线测试");
        // A recording under 3 seconds is dropped; at 5 recordings no more are taken.
        record(root, 0);
        // A recording of 0 ms is refused and is not added, so the voice list stays empty.
        AppSession.waitForToast("录制时长最低3秒");
        assertEquals(0, ((AdapterView<?>) root.findViewById(R.id.mGrid_task_upload_voice)).getAdapter().getCount());
        // Five recordings of valid length reach the cap of five.
        for (int i = 0; i < 5; i++) {
            record(root, 3100);
        }
        // The dialogs shown so far are counted so the sixth tap can be shown to open no recorder.
        int dialogs = ShadowDialog.getShownDialogs().size();
        root.findViewById(R.id.tv_task_voice).performClick();
        AppSession.waitForToast("最多添加5条录音");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // At 9 pictures no more are picked.
        pickPictures(home, root, 9);
        // Drains the intents started for a result so far, so the check below sees only what the
        // next tap starts.
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
            continue;
        }
        root.findViewById(R.id.tv_task_pic).performClick();
        AppSession.waitForToast("最多上传9张图片");
        // At nine pictures, the tap starts no picker.
        assertEquals(null, shadowOf(home).getNextStartedActivityForResult());

        // Out of time, the test is submitted as it stands (nothing chosen: 0 points).
        row(root, R.id.list_task_test_online, "方程的应用 测验").performClick();
        waitFor(() -> current(home) instanceof ExamOnLineFragment && find(current(home).getView(), "A. 4") != null);
        // 21 minutes of main-looper time outlasts the countdown, so the app submits the exam by
        // itself with the time-up toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        AppSession.waitForToast("考试时间到");
        waitFor(() -> current(home) instanceof HomeWorkDetailFragment && find(current(home).getView(), "0.0分") != null);

        // With no text the homework is not sent.
        current(home).getView().findViewById(R.id.img_back).performClick();
        // A different homework is opened for the empty-text check, and its text field is left
        // empty.
        View plain = openFromList(home, "口算练习").getView();
        plain.findViewById(R.id.tv_submit).performClick();
        AppSession.waitForToast("请填写提交内容");
        // The button still offers to submit, so nothing was sent.
        assertEquals("提交", text(plain, R.id.tv_submit));
    }

    // ---- the user's hands: microphone, gallery ----

    private ShadowMediaPlayer player;

    /**
     * Runs before each test, so every test gets fresh media settings and permissions and the
     * player field is refilled by the app's next MediaPlayer.
     */
    @Before
    public void setUpMedia() {
        // Every media source reports a duration of 20000 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        // Stores the shadow of the most recently created player in the player field, so checks
        // always look at the player the app made last.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        // Recording and storage permissions are granted up front so the recorder and picker can
        // run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps record, speaks for this many milliseconds and taps stop. */
    static void record(View root, long millis) throws InterruptedException {
        root.findViewById(R.id.tv_task_voice).performClick();
        // The recorder must be the latest dialog and must be showing.
        Dialog recorder = ShadowDialog.getLatestDialog();
        assertTrue(recorder instanceof RecorderVoiceDialog && recorder.isShowing());
        // The wait is made both in real time and in main-looper time, so the recording's length
        // comes out the same whichever clock the recorder reads.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        recorder.findViewById(R.id.tv_stop).performClick();
        // Idles once more so the work posted by stop finishes before the caller checks the lists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The file the n-th recording of the homework went to. */
    static String recording(View root, int n) {
        // The item at position n of the upload voice list holds the path of the local recording.
        return ((RecordVoiceContent) ((AdapterView<?>) root.findViewById(R.id.mGrid_task_upload_voice)).getAdapter().getItem(n)).getFilePath();
    }

    /** Puts this many pictures in the gallery, taps add picture and ticks them all in the picker. */
    static void pickPictures(HomeActivity home, View root, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Each picture differs in width and red, 40+i by 30 with red 30*i; for example, i = 2
            // gives 42 by 30 with red 60.
            Bitmap bitmap = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(30 * i, 120, 200));
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + i + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // Inserting into MediaStore returns a content URI, and the PNG is then written through
            // it.
            Uri picture = home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = home.getContentResolver().openOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        root.findViewById(R.id.tv_task_pic).performClick();
        // Robolectric records started activities without running them, so the picker is built from
        // the intent the app started for a result.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        MyImageGridActivity picker = Robolectric.buildActivity(MyImageGridActivity.class, pick).setup().get();
        AdapterView<?> grid = picker.findViewById(R.id.imagepicker_grid);
        // Ticks the first count items of the picker's grid, each through a fresh adapter view.
        for (int i = 0; i < count; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.imagepicker_cb_check).performClick();
        }
        picker.findViewById(R.id.imagepicker_btn_ok).performClick();
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and intent back to home, as the system would once the
        // picker finishes.
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling lets home process the result before the caller reads the upload grid.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first server file a list of the homework shows. */
    static HomeWorkDetailResponse.FileContent clip(View root, int listId) {
        // The first adapter item is cast to the server's file record, so this is used only on
        // lists filled from the homework detail.
        return (HomeWorkDetailResponse.FileContent) ((AdapterView<?>) root.findViewById(listId)).getAdapter().getItem(0);
    }

    static byte[] fetch(String path) throws Exception {
        // Reads the whole body at the base URL joined to path into memory, in chunks of 4096
        // bytes.
        try (InputStream in = new URL(RetrofitHelper.BASE_URL + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies each chunk until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    // ---- the way there ----

    /** My classes (bottom bar), the class's "课后习题" button: its homework list, loaded. */
    static MyClassTaskListFragment openTaskList(HomeActivity home, String className) {
        // The tab is clicked, and the wait requires the class grid to be current and filled before
        // searching it.
        home.findViewById(R.id.rb_my_lesion).performClick();
        waitFor(() -> current(home) instanceof MyLesionHomeFragment
                && ((AdapterView<?>) current(home).getView().findViewById(R.id.grid_view)).getCount() > 0);
        // In the class's grid row, the homework button is clicked, not the row itself.
        row(current(home).getView(), R.id.grid_view, className).findViewById(R.id.tv_class_task).performClick();
        waitFor(() -> current(home) instanceof MyClassTaskListFragment
                && ((AdapterView<?>) current(home).getView().findViewById(R.id.list_view)).getCount() > 0);
        return (MyClassTaskListFragment) current(home);
    }

    /** The homework's row in its class's list: its detail, loaded. */
    static HomeWorkDetailFragment openHomework(HomeActivity home, String className, String title) {
        openTaskList(home, className);
        return openFromList(home, title);
    }

    /** The homework's row in the list shown: its detail, loaded. */
    static HomeWorkDetailFragment openFromList(HomeActivity home, String title) {
        // Waits for a filled list so row() searches loaded rows; if nothing matches, row() fails
        // the test.
        waitFor(() -> current(home) instanceof MyClassTaskListFragment
                && ((AdapterView<?>) current(home).getView().findViewById(R.id.list_view)).getCount() > 0);
        row(current(home).getView(), R.id.list_view, title).performClick();
        // The detail counts as ready only when its title matches, which rules out a previous
        // homework's detail still being shown.
        waitFor(() -> current(home) instanceof HomeWorkDetailFragment && title.equals(text(current(home).getView(), R.id.tv_task_title)));
        return (HomeWorkDetailFragment) current(home);
    }

    /** The page shown inside "my" (MyInfoFragment). */
    static Fragment errorBook(HomeActivity home) {
        // Error book pages sit in MyInfoFragment's child fragment manager, not in the activity's.
        return current(home).getChildFragmentManager().findFragmentById(R.id.container);
    }

    /** The preview dialog the app opened. */
    static DialogFragment dialog(HomeActivity home) {
        // Both previews are added under the tag TAG; the wait covers the time before the
        // transaction commits.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("TAG");
    }

    static Fragment current(HomeActivity home) {
        AppSession.waitFor(() -> true);
        return home.getSupportFragmentManager().findFragmentById(R.id.view_container);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of the list (made by its adapter, as the list shows it) holding this text. */
    static View row(View root, int listId, String text) {
        AdapterView<?> list = (AdapterView<?>) root.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the convert view makes the adapter build a new view for each
            // position; the first view holding the text anywhere in its tree is returned.
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                return row;
            }
        }
        // If no row matches, the test fails with the missing text in the message.
        throw new AssertionError("no row with " + text);
    }

    static View rowAt(View root, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) root.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /** The first text view under root showing this text. */
    static TextView find(View root, String text) {
        // The text must be equal, not merely contained. The root is tested first, then each child
        // subtree in order, so the first match in layout order is returned.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
