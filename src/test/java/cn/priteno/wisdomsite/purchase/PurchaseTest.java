package cn.priteno.wisdomsite.purchase;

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
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.PurchaseListBean;
import cn.priteno.wisdomsite.ui.activity.AddMaterialActivity;
import cn.priteno.wisdomsite.ui.activity.EditPurchaseActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.PurchaseActivity;
import cn.priteno.wisdomsite.ui.activity.PurchaseAllCompleteActivity;
import cn.priteno.wisdomsite.ui.activity.PurchasePartCompleteActivity;
import cn.priteno.wisdomsite.ui.activity.SupplierApplyActivity;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Purchase and suppliers, from the workbench tile: the purchase list, completing, editing, vouchers, returns and supplier applications. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Positions in the purchase screen's fragment list that tab() indexes into, so they rely on
     * the tabs being added in the order all, processing, completed.
     */
    private static final int ALL = 0;
    private static final int PROCESSING = 1;
    private static final int COMPLETED = 2;

    @Before
    public void loggedIn() {
        // Runs before every test, so each test begins as user 1 on project 1;
        // readOnlyUserCanLookButNotActOrApply calls logIn again to switch to another user.
        AppDriver.start(0);
        logIn(1);
    }

    // ---- jobs ----

    @Test
    public void listShowsNewOrderAndAcknowledgingMovesItToProcessing() {
        // A fresh tag per test keeps this test's orders apart from anything else on the shared
        // server, since search() only accepts rows whose remark equals it.
        String tag = tag();
        newPurchase(tag, "10");
        PurchaseActivity purchase = openPurchase();
        assertEquals("采购计划", ((TextView) purchase.findViewById(R.id.main_title)).getText().toString());

        View all = tab(purchase, ALL);
        RecyclerView rows = search(all, tag, 1);
        // The list row joins the seeded material name with its quantity and the 吨 unit passed in
        // newPurchase.
        assertEquals("水泥 10吨", text(rows.getChildAt(0), R.id.item_tv_purchase_name));
        // Tapping the type label acknowledges the order; the same row position then rebinds to the
        // processing layout, which is why the wait below looks for a processing-only view instead
        // of reusing the old child.
        tap(rows.getChildAt(0).findViewById(R.id.item_tv_purchase_type));
        idleUntil("acknowledged", () -> "已确认".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil("processing row", () -> rows.getChildCount() == 1
                && rows.getChildAt(0).findViewById(R.id.item_tv_purchase_processing_up_all_complete) != null);
        assertEquals("水泥", text(rows.getChildAt(0), R.id.item_tv_purchase_processing_name));
        assertEquals("10吨", text(rows.getChildAt(0), R.id.item_tv_purchase_processing_weight));

        // After acknowledging, the order is listed under processing and absent from completed; a
        // count of 0 makes search() wait for an empty list.
        search(tab(purchase, PROCESSING), tag, 1);
        search(tab(purchase, COMPLETED), tag, 0);
    }

    @Test
    public void listPagesOnLoadMoreAndRefreshShowsNewItems() {
        String tag = tag();
        // Eleven orders, one more than the page limit of 10 the list requests use, so exactly one
        // row is left for a second page.
        for (int i = 0; i < 11; i++) {
            newPurchase(tag, String.valueOf(i + 1));
        }
        PurchaseActivity purchase = openPurchase();
        View all = tab(purchase, ALL);
        RecyclerView rows = search(all, tag, 10);
        SmartRefreshLayout refresh = all.findViewById(R.id.all_refresh);

        // The list is scrolled to its last loaded row before dragging, so the upward drag reaches
        // the load-more edge.
        rows.scrollToPosition(9);
        idle();
        // A negative dy moves the finger up, which asks for the next page; the wait passes once
        // more than 10 rows are loaded.
        drag(refresh, -600);
        idleUntil("second page", () -> rows.getAdapter().getItemCount() > 10);

        // An order added after the list loaded: the refresh must drop back to a single page of 10
        // with this one first, so item 0 reads "99".
        newPurchase(tag, "99");
        rows.scrollToPosition(0);
        idle();
        drag(refresh, 600);
        idleUntil("refreshed first page", () -> rows.getAdapter().getItemCount() == 10
                && "99".equals(item(rows, 0).num));
    }

    @Test
    public void changedPlanShowsNoticeAndAcknowledgingCancelsTheItem() {
        String tag = tag();
        // The order is acknowledged first, then its plan (pid) is changed on the server, which is
        // what produces the notice on the all tab.
        JsonObject p = acknowledged(tag);
        api(1, "MaterialPlanning/change", "id", String.valueOf(p.get("pid").getAsInt()));
        // The expected count is read from the server rather than fixed, because other tests leave
        // changed orders on the same server.
        int changing = api(1, "Purchase/list", "status", "0", "keyword", "", "page", "1", "limit", "10").get("changing_count").getAsInt();

        PurchaseActivity purchase = openPurchase();
        View all = tab(purchase, ALL);
        RecyclerView rows = search(all, tag, 1);
        TextView notice = all.findViewById(R.id.purchase_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("有" + changing + "条撤销材料", notice.getText().toString());

        // Tapping the change label on the changed row switches it to the cancelled layout, which
        // the wait detects by its cancelled-only view.
        tap(rows.getChildAt(0).findViewById(R.id.item_tv_purchase_change));
        idleUntil("cancelled row", () -> rows.getChildCount() == 1
                && rows.getChildAt(0).findViewById(R.id.item_tv_purchase_cancel_name) != null);
        // The bean behind the row now carries s_type 5 as the server returns it.
        assertEquals(5, item(rows, 0).s_type);
    }

    @Test
    public void completeWholeWithChosenSupplierUnitAndPhotoMovesToCompletedAndWaitsForGoodsIn() {
        String tag = tag();
        acknowledged(tag);
        PurchaseActivity purchase = openPurchase();
        RecyclerView rows = search(tab(purchase, PROCESSING), tag, 1);

        tap(rows.getChildAt(0).findViewById(R.id.item_tv_purchase_processing_up_all_complete));
        // next() yields the intent the list started; building the activity from it passes its
        // extras, because Robolectric does not start activities by itself.
        PurchaseAllCompleteActivity whole = Robolectric.buildActivity(PurchaseAllCompleteActivity.class,
                next(purchase, PurchaseAllCompleteActivity.class)).setup().get();
        assertEquals("全部采购", text(whole, R.id.main_title));
        // The title's right button starts the supplier application; next() checks that start, and
        // the test stays on the completion form.
        click(whole, R.id.main_title_right);
        next(whole, SupplierApplyActivity.class);

        pickSupplier(whole, "通达建材商行");
        // Picking a supplier fills the phone field with that supplier's number.
        assertEquals("0571-88000003", text(whole, R.id.et_phone));
        click(whole, R.id.tv_unit_change);
        // The unit chooser is a popup, so it is found as the application's latest popup window
        // rather than in the form's views.
        PopupWindow units = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView unitRows = units.getContentView().findViewById(R.id.pop_rv);
        idleUntil("units", () -> unitRows.getChildCount() == 2);
        // Of the two units offered, the second is chosen, and its label becomes the form's unit.
        tap(unitRows.getChildAt(1));
        assertEquals("200/袋", text(whole, R.id.tv_unit));
        ((EditText) whole.findViewById(R.id.et_price)).setText("450");
        click(whole, R.id.btn_update);
        // btn_update has just started a photo picker; pickPhotos answers it with one new photo,
        // which the upload list then shows.
        pickPhotos(whole, 1);
        idleUntil("photo shown", () -> ((RecyclerView) whole.findViewById(R.id.supplier_update_rv)).getAdapter().getItemCount() == 1);
        click(whole, R.id.btn_apply);
        idleUntil("completed", whole::isFinishing);
        assertEquals("采购成功", ShadowToast.getTextOfLatestToast());

        RecyclerView done = search(tab(purchase, COMPLETED), tag, 1);
        View row = done.getChildAt(0);
        assertEquals("通达建材商行", text(row, R.id.item_tv_purchase_completed_supplier));
        // Total is the whole quantity times the entered price: 10 × 450 = 4500.00.
        assertEquals("4500.00", text(row, R.id.item_tv_purchase_completed_total_price));
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.item_rv)).getAdapter().getItemCount());
        // The completed order also creates a goods-in entry; status 1 with the tag as keyword
        // finds it, carrying the full 10 and the chosen supplier.
        JsonObject goodsIn = api(1, "Warehousing/list", "status", "1", "keyword", tag, "page", "1", "limit", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(10, goodsIn.get("purchase_num").getAsInt());
        assertEquals("通达建材商行", goodsIn.get("supplier_name").getAsString());
    }

    @Test
    public void completePartLeavesTheRestInProcessing() {
        String tag = tag();
        acknowledged(tag);
        PurchaseActivity purchase = openPurchase();
        RecyclerView rows = search(tab(purchase, ALL), tag, 1);

        // The row is found on the all tab, where an acknowledged order shows the processing layout
        // with its part-complete button.
        tap(rows.getChildAt(0).findViewById(R.id.item_tv_purchase_processing_up_section_complete));
        PurchasePartCompleteActivity part = Robolectric.buildActivity(PurchasePartCompleteActivity.class,
                next(purchase, PurchasePartCompleteActivity.class)).setup().get();
        assertEquals("部分采购", text(part, R.id.main_title));
        pickSupplier(part, "通达建材商行");
        ((EditText) part.findViewById(R.id.et_buy)).setText("4");
        ((EditText) part.findViewById(R.id.et_price)).setText("450");
        click(part, R.id.btn_apply);
        idleUntil("part bought", part::isFinishing);

        RecyclerView processing = search(tab(purchase, PROCESSING), tag, 1);
        // Buying 4 of 10 leaves 6 on the processing row, shown as "6吨", and the order keeps s_type
        // 0.
        assertEquals(6.0, item(processing, 0).purchase_num, 0);
        assertEquals("6吨", text(processing.getChildAt(0), R.id.item_tv_purchase_processing_weight));
        assertEquals(0, item(processing, 0).s_type);
        JsonObject goodsIn = api(1, "Warehousing/list", "status", "1", "keyword", tag, "page", "1", "limit", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // Only the bought part, 4, goes to goods-in.
        assertEquals(4, goodsIn.get("purchase_num").getAsInt());
    }

    @Test
    public void editCompletedChangesSupplierAndPriceShownInTheList() {
        String tag = tag();
        // The order is completed on the server from supplier 503 at 450, which the edit form must
        // show as its starting values.
        completed(tag);
        PurchaseActivity purchase = openPurchase();
        RecyclerView rows = search(tab(purchase, COMPLETED), tag, 1);

        tap(rows.getChildAt(0).findViewById(R.id.item_tv_purchase_completed_edit));
        EditPurchaseActivity edit = Robolectric.buildActivity(EditPurchaseActivity.class,
                next(purchase, EditPurchaseActivity.class)).setup().get();
        assertEquals("通达建材商行", text(edit, R.id.et_supplier_name));
        assertEquals("450", text(edit, R.id.et_price));
        EditText supplier = edit.findViewById(R.id.et_supplier_name);
        // As in chooseMaterial, focus is taken before typing and the search list is awaited before
        // its single match is tapped.
        supplier.requestFocus();
        supplier.setText("华建");
        RecyclerView found = edit.findViewById(R.id.supplier_search_rv);
        idleUntil("suppliers found", () -> found.getVisibility() == View.VISIBLE && found.getChildCount() == 1);
        tap(found.getChildAt(0));
        assertEquals("华建钢材有限公司", supplier.getText().toString());
        ((EditText) edit.findViewById(R.id.et_price)).setText("500");
        click(edit, R.id.btn_apply);
        idleUntil("edited", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The list refreshes behind the edit screen; the new total is 10 × 500 = 5000.00.
        idleUntil("new supplier and price listed", () -> rows.getChildCount() == 1
                && "华建钢材有限公司".equals(text(rows.getChildAt(0), R.id.item_tv_purchase_completed_supplier))
                && "500".equals(text(rows.getChildAt(0), R.id.item_tv_purchase_completed_unit_price))
                && "5000.00".equals(text(rows.getChildAt(0), R.id.item_tv_purchase_completed_total_price)));
    }

    @Test
    public void vouchersUploadedFromACompletedRowAreShownOnIt() {
        String tag = tag();
        completed(tag);
        PurchaseActivity purchase = openPurchase();
        RecyclerView rows = search(tab(purchase, ALL), tag, 1);
        // With no vouchers yet, a completed row's image list is hidden.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.item_rv).getVisibility());

        tap(rows.getChildAt(0).findViewById(R.id.item_tv_purchase_completed_update));
        // The upload button's picker is started from the purchase screen itself, so the photos are
        // answered there.
        pickPhotos(purchase, 2);
        idleUntil("uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both uploaded images land in the row's bean, and the image list becomes visible.
        idleUntil("vouchers shown", () -> rows.getChildCount() == 1 && item(rows, 0).img.size() == 2
                && rows.getChildAt(0).findViewById(R.id.item_rv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void vouchersGoToTheRowTheyWerePickedForThoughAnotherRowIsTappedDuringTheUpload() {
        String tag = tag();
        JsonObject done = completed(tag);
        JsonObject fresh = newPurchase(tag, "5");
        PurchaseActivity purchase = openPurchase();
        RecyclerView rows = search(tab(purchase, ALL), tag, 2);
        // Row order between the two orders isn't fixed, so d finds the completed order's position
        // and 1 - d is the fresh one.
        int d = item(rows, 0).id == done.get("id").getAsInt() ? 0 : 1;

        tap(rows.getChildAt(d).findViewById(R.id.item_tv_purchase_completed_update));
        // The picker is answered but the upload is not waited for; the other row is tapped
        // straight after, while the upload is still under way.
        AppDriver.returnNewPhotos(purchase, shadowOf(purchase).getNextStartedActivityForResult().intent, 2);
        rows.getChildAt(1 - d).findViewById(R.id.item_tv_purchase_type).performClick();
        // Voucher counts are read from the server: 2 on the completed order and none on the fresh
        // one.
        idleUntil("vouchers on the row picked for", () -> vouchers(tag, done) == 2);
        assertEquals(0, vouchers(tag, fresh));
    }

    @Test
    public void failedRefreshOfTheListShowsWhy() throws IOException {
        PurchaseActivity purchase = openPurchase();
        View all = tab(purchase, ALL);
        RecyclerView rows = all.findViewById(R.id.purchase_recycler_view);
        idleUntil("first load", () -> rows.getAdapter().getItemCount() > 0);
        // The real address is kept so the finally block can restore it for later tests, since
        // api() and the app read the property afresh.
        String url = System.getProperty("standin.api.url");
        int closed;
        // Binding port 0 gets a free port, and closing the socket at the end of the try leaves
        // nothing listening there, so requests to it fail to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Only the trailing port is swapped, keeping scheme and host.
        System.setProperty("standin.api.url", url.replaceFirst(":\\d+$", ":" + closed));
        try {
            // A downward drag asks for a refresh, which now fails and must show the
            // connection-error toast.
            drag(all.findViewById(R.id.all_refresh), 600);
            idleUntil("error shown", () -> "服务器连接异常".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("standin.api.url", url);
        }
    }

    @Test
    public void changedCompletedItemIsReturnedAfterConfirm() {
        String tag = tag();
        JsonObject p = completed(tag);
        // Changing the plan of a completed order makes its row show the changed-completed layout
        // with the supplier it was bought from.
        api(1, "MaterialPlanning/change", "id", String.valueOf(p.get("pid").getAsInt()));
        PurchaseActivity purchase = openPurchase();
        RecyclerView rows = search(tab(purchase, ALL), tag, 1);
        assertEquals("通达建材商行", text(rows.getChildAt(0), R.id.item_tv_purchase_change_supplier));

        tap(rows.getChildAt(0).findViewById(R.id.item_tv_purchase_change_return));
        // The return asks for confirmation; the dialog holding the submit button is found and its
        // button tapped.
        tap(AppDriver.dialogWith(R.id.submit).findViewById(R.id.submit));
        idleUntil("returned", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil("cancelled row", () -> rows.getChildCount() == 1
                && rows.getChildAt(0).findViewById(R.id.item_tv_purchase_cancel_name) != null);
        // After the return the row switches to the cancelled layout and its bean is marked
        // is_refund 1.
        assertEquals(1, item(rows, 0).is_refund);
    }

    @Test
    public void cancelledItemIsReturnedAfterConfirm() {
        String tag = tag();
        JsonObject p = acknowledged(tag);
        api(1, "MaterialPlanning/change", "id", String.valueOf(p.get("pid").getAsInt()));
        // The same knownOrder call that acknowledges an order is sent after the change, leaving a
        // row whose cancelled layout has the return button.
        api(1, "Purchase/knownOrder", "id", id(p), "type", "0");
        PurchaseActivity purchase = openPurchase();
        RecyclerView rows = search(tab(purchase, ALL), tag, 1);

        tap(rows.getChildAt(0).findViewById(R.id.item_tv_purchase_cancel_return));
        tap(AppDriver.dialogWith(R.id.submit).findViewById(R.id.submit));
        idleUntil("returned", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // A returned cancelled order drops out of the all tab, so search() waits for zero rows.
        search(tab(purchase, ALL), tag, 0);
    }

    @Test
    public void changedCompletedItemKeptWaitsForGoodsInAgain() {
        String tag = tag();
        JsonObject p = completed(tag);
        api(1, "MaterialPlanning/change", "id", String.valueOf(p.get("pid").getAsInt()));
        PurchaseActivity purchase = openPurchase();
        // A changed completed order is listed under processing, where its wait button lives.
        RecyclerView rows = search(tab(purchase, PROCESSING), tag, 1);

        tap(rows.getChildAt(0).findViewById(R.id.item_tv_purchase_change_wait));
        // Keeping the order reuses the whole-completion screen, titled 等待入库 on this path.
        PurchaseAllCompleteActivity keep = Robolectric.buildActivity(PurchaseAllCompleteActivity.class,
                next(purchase, PurchaseAllCompleteActivity.class)).setup().get();
        assertEquals("等待入库", text(keep, R.id.main_title));
        pickSupplier(keep, "通达建材商行");
        ((EditText) keep.findViewById(R.id.et_price)).setText("460");
        click(keep, R.id.btn_apply);
        idleUntil("kept", keep::isFinishing);

        RecyclerView done = search(tab(purchase, COMPLETED), tag, 1);
        assertEquals("460", text(done.getChildAt(0), R.id.item_tv_purchase_completed_unit_price));
        JsonObject goodsIn = api(1, "Warehousing/list", "status", "1", "keyword", tag, "page", "1", "limit", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // The goods-in entry is back at s_type 0 with the new price 460.
        assertEquals(0, goodsIn.get("s_type").getAsInt());
        assertEquals("460", goodsIn.get("price").getAsString());
    }

    @Test
    public void supplierApplicationWithTwoMaterialsWaitsForApproval() {
        // The tag goes into the supplier's name so the approval search below finds only this
        // application.
        String name = "供应商" + tag();
        PurchaseActivity purchase = openPurchase();
        click(purchase, R.id.purchase_btn_add);
        SupplierApplyActivity apply = Robolectric.buildActivity(SupplierApplyActivity.class,
                next(purchase, SupplierApplyActivity.class)).setup().get();
        ((EditText) apply.findViewById(R.id.et_supplier_name)).setText(name);
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) apply.findViewById(R.id.et_remark)).setText("水泥砖材");

        // Unit -1 keeps the material's own unit; the brick line picks the second unit, which the
        // list then shows as 千块.
        addMaterial(apply, "水泥", -1, "430");
        addMaterial(apply, "红砖", 1, "0.6");
        RecyclerView materials = apply.findViewById(R.id.material_list);
        idleUntil("two materials", () -> materials.getChildCount() == 2);
        assertEquals("千块", text(materials.getChildAt(1), R.id.tv_unit));
        click(apply, R.id.btn_update);
        pickPhotos(apply, 1);
        click(apply, R.id.btn_apply);
        idleUntil("applied", apply::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonArray waiting = api(1, "ApprovalWait/supplier", "keyword", name, "page", "1", "limit", "10").getAsJsonArray("data");
        assertEquals(1, waiting.size());
        JsonObject s = waiting.get(0).getAsJsonObject();
        // The server joins the materials with 、 and the prices with commas, in the order the lines
        // were added.
        assertEquals("水泥、红砖", s.get("material_name").getAsString());
        assertEquals("430,0.6", s.get("price").getAsString());
        assertEquals("13912345678", s.get("phone").getAsString());
        assertEquals(1, s.getAsJsonArray("img").size());
    }

    // ---- rules ----

    @Test
    public void formsStopAtTheFirstMissingField() {
        String tag = tag();
        acknowledged(tag);
        PurchaseActivity purchase = openPurchase();
        RecyclerView rows = search(tab(purchase, ALL), tag, 1);

        tap(rows.getChildAt(0).findViewById(R.id.item_tv_purchase_processing_up_all_complete));
        PurchaseAllCompleteActivity whole = Robolectric.buildActivity(PurchaseAllCompleteActivity.class,
                next(purchase, PurchaseAllCompleteActivity.class)).setup().get();
        pickSupplier(whole, "通达建材商行");
        // With the phone filled from the supplier and the price empty, the first missing field
        // reported is the price.
        click(whole, R.id.btn_apply);
        assertEquals("请填写单价", ShadowToast.getTextOfLatestToast());
        ((EditText) whole.findViewById(R.id.et_price)).setText("450");
        ((EditText) whole.findViewById(R.id.et_phone)).setText("");
        click(whole, R.id.btn_apply);
        assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());

        // The part form is opened from the same list while the whole form stays open, so all forms
        // can be checked as unfinished at the end.
        tap(rows.getChildAt(0).findViewById(R.id.item_tv_purchase_processing_up_section_complete));
        PurchasePartCompleteActivity part = Robolectric.buildActivity(PurchasePartCompleteActivity.class,
                next(purchase, PurchasePartCompleteActivity.class)).setup().get();
        pickSupplier(part, "通达建材商行");
        ((EditText) part.findViewById(R.id.et_price)).setText("450");
        click(part, R.id.btn_apply);
        assertEquals("请填写购买量", ShadowToast.getTextOfLatestToast());

        click(purchase, R.id.purchase_btn_add);
        SupplierApplyActivity apply = Robolectric.buildActivity(SupplierApplyActivity.class,
                next(purchase, SupplierApplyActivity.class)).setup().get();
        // An empty application stops at the name before it checks for materials.
        click(apply, R.id.btn_apply);
        assertEquals("请填写供应商名称", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_supplier_name)).setText("无材料供应商");
        click(apply, R.id.btn_apply);
        assertEquals("请添加至少一种材料", ShadowToast.getTextOfLatestToast());

        // With a name but no materials, a material line is now started, but its price is left
        // blank first.
        click(apply, R.id.add_material_layout);
        AddMaterialActivity add = Robolectric.buildActivity(AddMaterialActivity.class,
                next(apply, AddMaterialActivity.class)).setup().get();
        chooseMaterial(add, "水泥");
        click(add, R.id.btn_apply);
        assertEquals("请填写单价", ShadowToast.getTextOfLatestToast());
        // a name edited after the pick is that material no more: its model has to be picked again
        EditText name = add.findViewById(R.id.et_material_name);
        name.requestFocus();
        name.setText("水泥砂浆");
        ((EditText) add.findViewById(R.id.et_price)).setText("450");
        click(add, R.id.btn_apply);
        assertEquals("请选择型号", ShadowToast.getTextOfLatestToast());

        // After letting the looper run, none of the forms may have finished, and on the server the
        // order still has its full 10, which shows nothing was sent.
        idle();
        assertFalse(whole.isFinishing() || part.isFinishing() || apply.isFinishing() || add.isFinishing());
        assertEquals(0, item(rows, 0).s_type);
        assertEquals(10.0, api(1, "Purchase/list", "status", "0", "keyword", tag, "page", "1", "limit", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("purchase_num").getAsDouble(), 0);
    }

    @Test
    public void serverRefusalOfAPartLargerThanTheRestIsShownAndTheFormStays() {
        PurchasePartCompleteActivity part = refusedPart();
        // The refusal toast came from the server (see refusedPart), and the form must stay open
        // for a corrected amount.
        assertFalse(part.isFinishing());
    }

    @Test
    public void refusedPartClosesTheLoadingDialogSoTheFormCanBeSentAgain() {
        PurchasePartCompleteActivity part = refusedPart();
        // The loading dialog shown for the send must be dismissed after the refusal; sending 4,
        // within the remaining 10, then goes through and closes the form.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) part.findViewById(R.id.et_buy)).setText("4");
        click(part, R.id.btn_apply);
        idleUntil("part sent", part::isFinishing);
    }

    /** A part completion of 12 for an acknowledged purchase of 10, sent and refused by the server. */
    private static PurchasePartCompleteActivity refusedPart() {
        String tag = tag();
        acknowledged(tag);
        PurchaseActivity purchase = openPurchase();
        RecyclerView rows = search(tab(purchase, ALL), tag, 1);

        tap(rows.getChildAt(0).findViewById(R.id.item_tv_purchase_processing_up_section_complete));
        PurchasePartCompleteActivity part = Robolectric.buildActivity(PurchasePartCompleteActivity.class,
                next(purchase, PurchasePartCompleteActivity.class)).setup().get();
        pickSupplier(part, "通达建材商行");
        ((EditText) part.findViewById(R.id.et_buy)).setText("12");
        ((EditText) part.findViewById(R.id.et_price)).setText("450");
        click(part, R.id.btn_apply);
        idleUntil("refusal", () -> "采购数量不能大于剩余数量".equals(ShadowToast.getTextOfLatestToast()));
        return part;
    }

    @Test
    public void readOnlyUserCanLookButNotActOrApply() {
        String tag = tag();
        // One order is left unacknowledged and the other is acknowledged, giving one row per
        // layout whose buttons the read-only user then taps.
        JsonObject known = newPurchase(tag, "10");
        JsonObject processing = newPurchase(tag, "20");
        api(1, "Purchase/knownOrder", "id", id(processing), "type", "0");
        // User 4 replaces user 1 in preferences before the workbench opens, and the list is
        // started with readOnly true, as asserted.
        logIn(4);
        PurchaseActivity purchase = openPurchase();
        assertTrue(purchase.getIntent().getBooleanExtra("readOnly", false));

        click(purchase, R.id.purchase_btn_add);
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = search(tab(purchase, ALL), tag, 2);
        // Toasts are cleared before each tap so each assertion sees only that tap's toast.
        ShadowToast.reset();
        tap(rows.getChildAt(0).findViewById(R.id.item_tv_purchase_processing_up_all_complete));
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(rows.getChildAt(1).findViewById(R.id.item_tv_purchase_type));
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        idle();
        // No screen was started by any of the refused taps.
        assertNull(shadowOf(purchase).getNextStartedActivity());
        // The server's second row still reports s_type 2, untouched by the refused acknowledge.
        assertEquals(2, api(1, "Purchase/list", "status", "0", "keyword", tag, "page", "1", "limit", "10")
                .getAsJsonArray("data").get(1).getAsJsonObject().get("s_type").getAsInt());
        assertEquals(id(known), String.valueOf(item(rows, 1).id));
    }

    // ---- screens ----

    private static void logIn(int userId) {
        // Writes the values the screens read as the logged-in user and project; the stored user is
        // 1 unless a test passes another.
        SpUtils.save("userId", userId);
        SpUtils.save("project", 1);
        SpUtils.save("isLogin", true);
    }

    /** The workbench's purchase tile opens the purchase list with the intent the workbench builds. */
    private static PurchaseActivity openPurchase() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView tile = main.findViewById(R.id.desk_cg_iv);
        // Waits until the purchase tile shows its loaded icon, so the workbench menu is in place
        // before its layout is clicked.
        idleUntil("workbench menu", () -> shadowOf(tile.getDrawable()).getCreatedFromResId() == R.mipmap.image_caigou1);
        click(main, R.id.layout_desk_cg);
        return Robolectric.buildActivity(PurchaseActivity.class, next(main, PurchaseActivity.class)).setup().get();
    }

    private static View tab(PurchaseActivity purchase, int index) {
        // Depends on the fragments being added in tab order; see ALL, PROCESSING and COMPLETED.
        return purchase.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** Searches a tab for the tag once its first loads are in; waits for that many rows. */
    private static RecyclerView search(View tab, String tag, int count) {
        RecyclerView rows = tab.findViewById(R.id.purchase_recycler_view);
        // The first load must have landed before typing, so a late initial page cannot overwrite
        // the search result.
        idleUntil("first load", () -> rows.getAdapter().getItemCount() > 0);
        AppDriver.answered();
        AppDriver.typeSearch(tab.findViewById(R.id.main_et_search), tag);
        idleUntil(count + " rows of " + tag, () -> {
            List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
            // Passes only when there are exactly count rows and every one carries the tag, so rows
            // from other tests or stale pages fail it; count 0 passes on an empty list.
            return data.size() == count && data.stream().allMatch(o -> tag.equals(((PurchaseListBean.DataBean) o).remark));
        });
        // Adapter data can arrive before layout, so for a non-zero count this also waits until
        // child views exist for getChildAt.
        idleUntil("rows laid out", () -> count == 0 || rows.getChildCount() > 0);
        return rows;
    }

    private static PurchaseListBean.DataBean item(RecyclerView rows, int position) {
        // Reads the bean from adapter data rather than from a view, so it works for positions not
        // laid out.
        return (PurchaseListBean.DataBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(position);
    }

    /** Opens the supplier list by tapping the supplier field and picks the named supplier. */
    private static void pickSupplier(Activity form, String name) {
        RecyclerView suppliers = form.findViewById(R.id.supplier_search_rv);
        // The supplier list must be loaded before the field is tapped, or nothing would show.
        idleUntil("suppliers", () -> suppliers.getAdapter().getItemCount() > 0);
        click(form, R.id.et_supplier_name);
        idleUntil("supplier list", () -> suppliers.getVisibility() == View.VISIBLE && suppliers.getChildCount() > 0);
        for (int i = 0; i < suppliers.getChildCount(); i++) {
            if (name.equals(text(suppliers.getChildAt(i), R.id.item_search_content))) {
                tap(suppliers.getChildAt(i));
                // The pick copies the name into the field and hides the list again.
                assertEquals(name, text(form, R.id.et_supplier_name));
                assertEquals(View.GONE, suppliers.getVisibility());
                return;
            }
        }
        // Only suppliers laid out as child views are searched, so one further down the list is
        // reported as missing.
        throw new AssertionError("no supplier " + name);
    }

    /** Adds a material line from the supplier application: search, pick, optionally another unit, price. */
    private static void addMaterial(SupplierApplyActivity apply, String material, int unit, String price) {
        click(apply, R.id.add_material_layout);
        Intent request = next(apply, AddMaterialActivity.class);
        AddMaterialActivity add = Robolectric.buildActivity(AddMaterialActivity.class, request).setup().get();
        chooseMaterial(add, material);
        // A negative unit skips choosing a type and unit, keeping the material's own unit.
        if (unit >= 0) {
            click(add, R.id.type_select_layout);
            tap(((RecyclerView) add.findViewById(R.id.type_search_rv)).getChildAt(0));
            click(add, R.id.unit_select_layout);
            RecyclerView units = add.findViewById(R.id.unit_search_rv);
            // Waits for more than unit rows so the index asked for exists.
            idleUntil("units", () -> units.getChildCount() > unit);
            tap(units.getChildAt(unit));
        }
        ((EditText) add.findViewById(R.id.et_price)).setText(price);
        click(add, R.id.btn_apply);
        // The form must finish on apply without waiting, or its result would not be ready.
        assertTrue(add.isFinishing());
        // Robolectric does not link the two activities, so add's result is handed to apply with
        // the original request intent.
        shadowOf(apply).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
    }

    private static void chooseMaterial(AddMaterialActivity add, String material) {
        EditText name = add.findViewById(R.id.et_material_name);
        name.requestFocus();
        name.setText(material);
        RecyclerView found = add.findViewById(R.id.material_search_rv);
        // Results show only while the name field has focus, so focus is taken first; the first
        // match is then tapped.
        idleUntil("materials found", () -> found.getVisibility() == View.VISIBLE && found.getChildCount() > 0);
        tap(found.getChildAt(0));
        // The tapped result must be the typed material, not a longer name that also matched.
        assertEquals(material, name.getText().toString());
    }

    /** Picks that many new photos in the picker the screen has just started. */
    private static void pickPhotos(Activity from, int count) {
        // The picker must have been started by the click just before, since the next started
        // activity is taken.
        ShadowActivity.IntentForResult pick = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no picker started", pick);
        AppDriver.pickNewPhotos(from, pick.intent, count);
    }

    /** A finger drag on the refresh layout: down, then up (dy < 0) for load more or down (dy > 0) for refresh. */
    private static void drag(SmartRefreshLayout layout, float dy) {
        // The drag starts from the layout's vertical middle, so dy moves the finger up or down
        // from there.
        float y = layout.getHeight() / 2f;
        AppDriver.drag(layout, y, y + dy);
    }

    private static void tap(View v) {
        // Runs the looper before the click, so pending layout and binding are done, and after it,
        // so the click's immediate effects take hold.
        idle();
        v.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // ---- data made on the server ----

    private static String tag() {
        // nanoTime gives each call a new value, so tags from separate tests do not collide on the
        // shared server.
        return "t" + System.nanoTime();
    }

    private static String id(JsonObject row) {
        return String.valueOf(row.get("id").getAsInt());
    }

    /** A material plan (cement, 吨) posted and approved: the approval makes it a new purchase order tagged in its remark. */
    private static JsonObject newPurchase(String tag, String num) {
        // Material, model and branch ids and the 吨 unit are fixed; only num and the remark tag
        // vary per call.
        api(1, "MaterialPlanning/submit", "user_operation", "submit", "material_name_id", "203", "material_ge_id", "231",
                "material_unit_id", "吨", "num", num, "branch_id", "101", "part", "一号楼", "intime", "2020-07-01",
                "remark", tag);
        // The submitted plan is found by its tag under status 1 and approved by its id.
        JsonObject plan = api(1, "MaterialPlanning/list", "status", "1", "keyword", tag, "page", "1", "limit", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        api(1, "ApprovalMaterial/agree", "id", id(plan));
        // The approval creates the purchase order, read back as the first status-0 row with the
        // tag.
        return api(1, "Purchase/list", "status", "0", "keyword", tag, "page", "1", "limit", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** How many vouchers the server holds on the tagged order. */
    private static int vouchers(String tag, JsonObject order) {
        // Ids are compared as JSON elements, so the order's id must be read back in the same form
        // it was stored.
        for (JsonElement row : api(1, "Purchase/list", "status", "0", "keyword", tag, "page", "1", "limit", "10").getAsJsonArray("data")) {
            if (row.getAsJsonObject().get("id").equals(order.get("id"))) {
                return row.getAsJsonObject().getAsJsonArray("img").size();
            }
        }
        // An order absent from the list fails the test rather than counting as zero vouchers.
        throw new AssertionError("no order " + id(order));
    }

    /** A purchase of 10 吨, acknowledged: it is processing. */
    private static JsonObject acknowledged(String tag) {
        JsonObject p = newPurchase(tag, "10");
        // Type 0 on knownOrder acknowledges the order, moving it to processing.
        api(1, "Purchase/knownOrder", "id", id(p), "type", "0");
        return p;
    }

    /** A purchase of 10 吨 completed whole from 通达建材商行 at 450. */
    private static JsonObject completed(String tag) {
        JsonObject p = acknowledged(tag);
        // Supplier 503 and the phone match the 通达建材商行 entry that the tests assert on, with no
        // voucher images.
        api(1, "Purchase/wholeComplete", "id", id(p), "supplier_id", "503", "type", "0", "unit_price", "450",
                "phone", "0571-88000003", "img", "");
        return p;
    }

    /** Posts a form to the stand-in server as the user and returns the envelope's data (code 0 asserted). */
    private static JsonObject api(int userId, String path, String... kv) {
        try {
            // The user id always goes first; each following key and value pair is appended as a
            // form field.
            StringBuilder body = new StringBuilder("user_id=" + userId);
            // Stops at the last full pair, so an odd trailing key would be dropped.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                // Values are URL-encoded as UTF-8 so Chinese text and the tag survive; keys are
                // sent as they are.
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            // The server address is read on every call, so it follows any change to the property.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("standin.api.url") + "/v1/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            String text;
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes the whole response one token, so the body is read in one
                // piece.
                text = s.useDelimiter("\\A").next();
            }
            JsonObject env = JsonParser.parseString(text).getAsJsonObject();
            // A non-zero code fails with the path and the raw body, which shows the server's
            // reason.
            assertEquals(path + ": " + text, 0, env.get("code").getAsInt());
            JsonElement data = env.get("data");
            // Callers that list rows read an inner data array from this object; a non-object data
            // becomes an empty object for callers that ignore the result.
            return data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        } catch (IOException e) {
            // I/O failures are rethrown as assertion errors, so a broken request fails the test.
            throw new AssertionError(e);
        }
    }
}
