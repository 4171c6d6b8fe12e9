/*
 * Drives MainActivity under Robolectric the way a user would. When a data file is given, open
 * first starts the python stub on the port in base_url, so the fragments' AsyncTasks make real
 * HTTP calls to it; it then sets up the vertical pager at one page. await sleeps and idles the
 * main looper until the loaded state shows. Each test taps, swipes or scrolls, then checks views,
 * toasts and started activities, and stopServer kills the stub after each test. Rows 0 to 3 below
 * are the comments listed above.
 */
package com.valnonor.sdk.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.valnonor.sdk.fragment.StrategyFragment;
import com.valnonor.sdk.ui.CommentActivity;
import com.valnonor.sdk.ui.MainActivity;
import com.valnonor.sdk.ui.WebActivity;
import com.valnonor.sdk.util.MResource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

// Each job as a user does it. The first comments: 大侠 (level 1, paid badge), 路人, 老王 (VIP badge), 阿花 (level 2, liked)
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Read from the same string resource that NetworkApi uses, so the stub's port and every
     * expected address follow it.
     */
    private final String baseUrl = RuntimeEnvironment.getApplication().getString(MResource.getIdByName(RuntimeEnvironment.getApplication(), "string", "base_url"));
    private Process server;
    private MainActivity activity;
    private VerticalViewPager pager;
    private View root;
    private AbsListView list;

    // Opens the screen at a page, with stubs/server.py on the data given, if any
    private void open(int page, String data) throws Exception {
        if (data != null) {
            server = new ProcessBuilder("python3", "stubs/server.py", "" + Uri.parse(baseUrl).getPort(), data).start();
            // The wait matters because setupActivity below already starts the fragments' first
            // loads.
            server.getInputStream().read(); // it says when it listens
        }
        activity = Robolectric.setupActivity(MainActivity.class);
        pager = activity.findViewById(MResource.getIdByName(activity, "id", "pager"));
        // false jumps without a scroll animation; idle then lets the page's fragment create its
        // view.
        pager.setCurrentItem(page, false);
        idle();
        root = ((TabPagerAdapter) pager.getAdapter()).getItem(page).getView();
        // The strategy page names its list list; the comment page uses comment_list.
        list = view(root, page == 1 ? "list" : "comment_list");
    }

    // Opens a page on the stub's data once its first load shows
    private void load(int page) throws Exception {
        open(page, "stubs/data.json");
        // The welfare page counts as loaded at five children of lin_vip, and a list at the four
        // rows of the stub's first page.
        await(() -> page == 0 ? ((ViewGroup) view(root, "lin_vip")).getChildCount() == 5 : list.getCount() == 4);
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            // waitFor holds the next test until the stub has exited, so its port is free again.
            server.waitFor();
        }
    }

    private <T extends View> T view(View root, String name) {
        return root.findViewById(MResource.getIdByName(activity, "id", name));
    }

    private String text(View root, String name) {
        return ((TextView) view(root, name)).getText().toString();
    }

    private View row(int position) {
        // A fresh row from the adapter shows the current data even off screen, and its listeners
        // work, which the like and badge tests rely on.
        return list.getAdapter().getView(position, null, list);
    }

    private int tint(View root, String name) {
        ImageView icon = view(root, name);
        // 0 stands for an icon without a tint list.
        return icon.getImageTintList() == null ? 0 : icon.getImageTintList().getDefaultColor();
    }

    private String startedUrl() {
        return shadowOf(activity).getNextStartedActivity().getStringExtra("url");
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, including onPostExecute of the finished
        // AsyncTasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Lets the background work go on until the condition holds, for ten seconds at most
    private static void await(BooleanSupplier condition) throws Exception {
        // The condition is checked before each 20 ms sleep, so 500 rounds make the ten seconds,
        // and a state already reached costs no wait.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void scrollToEndAndStop() {
        list.setSelection(list.getCount() - 1);
        idle();
        // setSelection causes no scroll-state change here, so the stop is reported to the list's
        // scroll listener by hand.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    // A stop at the end loads the next page, past the last one it toasts; a rebuilt page keeps its rows
    private void assertNextPageThenToast() throws Exception {
        scrollToEndAndStop();
        // The stub's second page adds one row to the four.
        await(() -> list.getCount() == 5);
        scrollToEndAndStop();
        assertEquals("沒有更多数据", ShadowToast.getTextOfLatestToast());
        // Rebuilds the pager's pages; the sleep and idle let the recreated fragment view settle
        // before its rows are counted.
        pager.getAdapter().notifyDataSetChanged();
        Thread.sleep(500);
        idle();
        assertEquals(5, list.getAdapter().getCount());
    }

    // Drags a finger up (a negative fraction of the height) or down
    private void swipe(float fraction) {
        long time = SystemClock.uptimeMillis();
        // Centres the drag on the middle: a fraction of -0.7 starts at 0.85 of the height and ends
        // at 0.15, and 0.7 goes the other way.
        float from = pager.getHeight() * (0.5f - fraction / 2);
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Nine moves 10 ms apart, then the up on the tenth step.
            int action = i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, action, 100, from + pager.getHeight() * fraction * i / 10, 0));
        }
        idle();
    }

    @Test
    public void startsWithThreePagesThatSwipeVertically() throws Exception {
        open(0, null);
        // Fragment's toString wraps the hash and id in braces, which the pattern strips to leave
        // the class names.
        assertEquals("[FuLiFragment, StrategyFragment, CommentFragment]",
                ((TabPagerAdapter) pager.getAdapter()).fragments.toString().replaceAll("\\{[^}]*\\}", ""));
        // An upward drag of 70% of the height goes to the next page; the downward one goes back.
        swipe(-0.7f);
        assertEquals(1, pager.getCurrentItem());
        swipe(0.7f);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aChangeOfTheFragmentsShowsInThePager() throws Exception {
        open(0, null);
        TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();
        StrategyFragment added = new StrategyFragment();
        adapter.fragments.add(added);
        // The notification reaches VerticalViewPager's observer, which reapplies the vertical
        // transform at the next layout.
        adapter.notifyDataSetChanged();
        idle();
        // the rebuilt next page lies below, not beside
        View next = adapter.getItem(1).getView();
        // At position 1 the transformer gives translationX = width * -1 and translationY = height
        // * 1, hence the expected pair.
        assertEquals(pager.getHeight() + " " + -pager.getWidth(), (int) next.getTranslationY() + " " + (int) next.getTranslationX());
        pager.setCurrentItem(3, false);
        idle();
        assertEquals(pager, added.getView().getParent());
    }

    @Test
    public void welfareLoadsFourVipRowsAndTheTexts() throws Exception {
        load(0);
        int height = view(root, "lin_top").getHeight();
        assertTrue(height > 0);
        // The fifth child of lin_vip takes the height of lin_top.
        assertEquals(height, ((ViewGroup) view(root, "lin_vip")).getChildAt(4).getLayoutParams().height);
        // The welfare text starts cut to three lines.
        assertEquals(3, ((TextView) view(root, "fuli_content")).getMaxLines());
        assertTrue(text(root, "fanli_content").startsWith("单日充值满100元") && text(root, "fuli_content").startsWith("1. 首充"));
    }

    @Test
    public void welfareShowLinShowsAllRowsThenFourAgain() throws Exception {
        load(0);
        ViewGroup vip = view(root, "lin_vip");
        view(root, "show_lin").performClick();
        // Opened, the list reaches the VIP6 row at child 6 and the arrow turns to 270 degrees;
        // closed again, five children remain and the arrow is back at 90.
        assertEquals("VIP6 收起 270.0", text(vip.getChildAt(6), "vip_level") + " " + text(root, "all_text") + " " + view(root, "status_image").getRotation());
        view(root, "show_lin").performClick();
        assertEquals("5 查看全部 90.0", vip.getChildCount() + " " + text(root, "all_text") + " " + view(root, "status_image").getRotation());
    }

    @Test
    public void welfareFuliShowLinOpensAndCutsTheText() throws Exception {
        load(0);
        TextView fuli = view(root, "fuli_content");
        view(root, "fuli_show_lin").performClick();
        // Opened, the text allows 100 lines; closed, it returns to three.
        assertEquals("100 270.0", fuli.getMaxLines() + " " + view(root, "fuli_status_image").getRotation());
        view(root, "fuli_show_lin").performClick();
        assertEquals("3 90.0", fuli.getMaxLines() + " " + view(root, "fuli_status_image").getRotation());
    }

    @Test
    public void welfareJumpOpensTheWelfarePage() throws Exception {
        load(0);
        view(root, "fuli_jump").performClick();
        // Built from the started intent, so the title and url extras reach onCreate.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // setContentView(webView) makes the WebView the first child of the content frame.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(baseUrl + "page/fuli 福利", shadowOf(page).getLastLoadedUrl() + " " + web.getTitle());
    }

    @Test
    public void strategiesListTheFirstPage() throws Exception {
        load(1);
        View row = list.getChildAt(0);
        assertEquals("新手入门 发布时间:2026-12-01", text(row, "title") + " " + text(row, "time"));
        ImageView image = view(row, "image");
        // Strategy pictures use type 2, whose rounded drawable appears once the asynchronous load
        // ends.
        await(() -> image.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
    }

    @Test
    public void strategiesLoadTheNextPageAtTheEndThenToast() throws Exception {
        load(1);
        assertNextPageThenToast();
    }

    @Test
    public void aStrategyRowOpensItsPage() throws Exception {
        load(1);
        // A click on the second row starts an activity whose url extra is that row's page.
        list.performItemClick(null, 1, 1);
        assertEquals(baseUrl + "page/s2", startedUrl());
    }

    @Test
    public void anEmptyFirstPageOfStrategiesShowsTheEmptyState() throws Exception {
        open(1, "stubs/empty.json");
        // With an empty first page, the empty-state picture and text show.
        await(() -> view(root, "tag_image").getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(root, "tag_text").getVisibility());
    }

    @Test
    public void commentsShowWithTheirBadges() throws Exception {
        load(2);
        View row = row(0);
        // Several values are joined into one string, so a failure shows them all at once.
        assertEquals("大侠 2026-12-05 13:45 公会招人 7 奖励10平台币 奖励20平台币", text(row, "user_name") + " " + text(row, "time") + " "
                + text(row, "comment_content") + " " + text(row, "comment_good_number") + " " + text(row, "comment_good_image") + " " + text(row(3), "comment_good_image"));
        // GONE (8): the badge of level 0, the VIP pictures without an address
        assertEquals("8 0 8 8 0", view(row(1), "comment_good_image").getVisibility() + " " + view(row, "vip_image").getVisibility() + " "
                + view(row, "vip_image2").getVisibility() + " " + view(row(2), "vip_image").getVisibility() + " " + view(row(2), "vip_image2").getVisibility());
        // A liked row's like icon is tinted red; an unliked one has no tint.
        assertEquals(0xffff0000 + " 0", tint(row(3), "comment_good") + " " + tint(row, "comment_good"));
        ImageView avatar = view(list.getChildAt(0), "user_icon");
        // Avatars use type 1, whose circular drawable appears once the asynchronous load ends.
        await(() -> avatar.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);
    }

    @Test
    public void commentsLoadTheNextPageAtTheEndThenToast() throws Exception {
        load(2);
        assertNextPageThenToast();
    }

    @Test
    public void aSortChoiceReloadsPageOneAndPagesAgainAfterTheEnd() throws Exception {
        load(2);
        scrollToEndAndStop();
        await(() -> list.getCount() == 5);
        view(root, "sort_label").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // After paging to the end in the first order, choosing the hottest closes the dialog,
        // renames the label and reloads page 1. A later stop at the end that loads a fifth row
        // shows the earlier end state no longer blocks paging.
        view(dialog.getWindow().getDecorView(), "sort_hot").performClick();
        assertEquals("按最热 false", text(root, "sort_label") + " " + dialog.isShowing());
        await(() -> list.getCount() == 4 && text(row(0), "user_name").equals("阿花"));
        scrollToEndAndStop();
        await(() -> list.getCount() == 5);
    }

    @Test
    public void sendPostsTheCommentButNotAnEmptyOne() throws Exception {
        load(2);
        view(root, "send").performClick();
        // An empty input only toasts and posts nothing.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((TextView) view(root, "comment_edit")).setText("你好");
        view(root, "send").performClick();
        // An accepted comment reloads page 1, where the stub puts the new comment first.
        await(() -> text(row(0), "comment_content").equals("你好"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEmotionIconTogglesThePanelThatAppendsToTheInput() throws Exception {
        // Without a server the first load fails and the list stays empty, which the emotion panel
        // doesn't need.
        open(2, null);
        ViewGroup container = view(root, "emotion_container");
        view(root, "emotion_icon").performClick();
        ((GridView) container.getChildAt(0)).performItemClick(null, 0, 0);
        assertEquals("😀 " + 0xff7048f1, text(root, "comment_edit") + " " + tint(root, "emotion_icon"));
        view(root, "emotion_icon").performClick();
        // Closing empties the container and turns the icon grey again.
        assertEquals("0 " + 0xff686868, container.getChildCount() + " " + tint(root, "emotion_icon"));
    }

    @Test
    public void theLikeIconCountsOnceThenToastsTheRefusal() throws Exception {
        load(2);
        view(row(0), "comment_good").performClick();
        // The count goes from 7 to 8 as the server answers, and the icon turns red.
        await(() -> text(row(0), "comment_good_number").equals("8"));
        assertEquals(0xffff0000, tint(row(0), "comment_good"));
        // A second like is refused by the stub, and its message is toasted.
        view(row(0), "comment_good").performClick();
        await(() -> "已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCommentRowAndItsReplyIconOpenTheComment() throws Exception {
        load(2);
        view(row(1), "comment_reply_number").performClick();
        // The reply icon of row 1 starts an activity with that comment's id in the extra id.
        assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        list.performItemClick(null, 1, 1);
        // The row click starts CommentActivity with the comment; the screen is built here from the
        // started intent.
        View detail = Robolectric.buildActivity(CommentActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertEquals("路人 多出活动", text(detail, "user_name") + " " + text(detail, "comment_content"));
    }

    @Test
    public void theVipPicturesOpenTheirPages() throws Exception {
        load(2);
        view(row(0), "vip_image").performClick();
        assertEquals(baseUrl + "page/pay", startedUrl());
        // The paid badge of row 0 opens page/pay, and the VIP badge of row 2 opens page/vip.
        view(row(2), "vip_image2").performClick();
        assertEquals(baseUrl + "page/vip", startedUrl());
    }
}
