/*
 * Robolectric tests for the warehouse screens: goods-in tabs on StorageActivity, stock and damage
 * reports on StockActivity, and out orders on OutWarehouseActivity, together with their forms.
 * Before each test the user-1 login values are written into SpUtils. Records are made either
 * through the screens or by form POSTs to the server's /v1/ endpoints via post(). They are then
 * checked in the lists, or by posting again for surplus and list answers. Every record carries a
 * nanoTime remark or user name. search() types that text into a tab's search field and waits for
 * exactly one matching adapter row. Because answers arrive asynchronously, helpers idle the main
 * looper and wait through AppDriver rather than asserting at once.
 */
package cn.priteno.wisdomsite.warehouse;

import static cn.priteno.wisdomsite.AppDriver.click;
import static cn.priteno.wisdomsite.AppDriver.idleUntil;
import static cn.priteno.wisdomsite.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.AppDriver;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.ui.activity.AddStorageActivity;
import cn.priteno.wisdomsite.ui.activity.EditOutStorageActivity;
import cn.priteno.wisdomsite.ui.activity.EditStorageActivity;
import cn.priteno.wisdomsite.ui.activity.MainActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialDamagedActivity;
import cn.priteno.wisdomsite.ui.activity.MaterialOutActivity;
import cn.priteno.wisdomsite.ui.activity.OutStorageActivity;
import cn.priteno.wisdomsite.ui.activity.OutWarehouseActivity;
import cn.priteno.wisdomsite.ui.activity.StockActivity;
import cn.priteno.wisdomsite.ui.activity.StorageActivity;
import cn.priteno.wisdomsite.ui.activity.ToolDamagedActivity;
import cn.priteno.wisdomsite.ui.activity.WareHouseManagementActivity;
import cn.priteno.wisdomsite.ui.fragment.StockConfirmFragment;
import cn.priteno.wisdomsite.ui.fragment.StockFragment;
import cn.priteno.wisdomsite.ui.fragment.StockListFragment;
import cn.priteno.wisdomsite.ui.fragment.StockWaitFragment;
import cn.priteno.wisdomsite.ui.fragment.StorageAllFragment;
import cn.priteno.wisdomsite.ui.fragment.StorageCompletedFragment;
import cn.priteno.wisdomsite.ui.fragment.StorageWaitFragment;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The warehouse: goods in, stock on hand with out-stock and damage reports, and out orders. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseTest {

    /**
     * The title date format the screens use, e.g. "2024.03.05" style with dots. It is computed
     * once when the class loads.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
    /**
     * Used only to turn adapter records into JSON text, for keyword matching and for failure
     * messages.
     */
    private static final Gson GSON = new Gson();

    @Before
    public void loggedIn() {
        // A fresh start for each test comes before the preferences are written.
        AppDriver.start(0);
        // what the password login saves for user 13800000001 (id 1, project 1 bound)
        SpUtils.save("userId", 1);
        SpUtils.save("name", "张建国");
        SpUtils.save("phone", "13800000001");
        SpUtils.save("project", 1);
        SpUtils.save("isLogin", true);
    }

    // ---- goods in ----

    @Test
    public void manualEntryFromTheHubListsAsWaitingGoods() {
        // Reaches the hub through the main screen's workbench tile, as a user would.
        ActivityController<WareHouseManagementActivity> hubScreen = hubFromTile();
        WareHouseManagementActivity hub = hubScreen.get();
        assertEquals("库管", text(hub, R.id.main_title));
        StorageActivity storage = open(hub, R.id.rk_layout, StorageActivity.class);
        // The hub is paused and stopped while the inner screens run, then restarted and resumed at
        // the end to check its marker.
        hubScreen.pause().stop();
        AddStorageActivity form = open(storage, R.id.storage_btn_add, AddStorageActivity.class);
        // Submitting an empty form is refused, and the supplier name is the first field checked.
        click(form, R.id.btn_apply);
        assertEquals("请填写供应商名称", ShadowToast.getTextOfLatestToast());

        // Picking a supplier also fills in its phone. Picking a material fills in its first spec.
        pick(form, R.id.et_supplier_name, "华建", R.id.supplier_search_rv);
        assertEquals("华建钢材有限公司", text(form, R.id.et_supplier_name));
        assertEquals("0571-88000001", text(form, R.id.et_phone));
        pick(form, R.id.et_material_name, "螺纹钢", R.id.material_search_rv);
        assertEquals("HRB400 Φ12", text(form, R.id.et_material_type));
        // the second spec from the spec list, then its unit
        click(form, R.id.type_select_layout);
        // Position 1 of the spec list is the second spec, and it replaces the first one in the
        // field.
        choose(form, R.id.type_search_rv, 1);
        assertEquals("HRB400 Φ16", text(form, R.id.et_material_type));
        click(form, R.id.unit_select_layout);
        choose(form, R.id.unit_search_rv, 0);
        String remark = "手工入库" + System.nanoTime();
        ((EditText) form.findViewById(R.id.et_num)).setText("12.5");
        // With the number set but no price, the form refuses and stays open.
        click(form, R.id.btn_apply);
        assertEquals("请填写单价", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.et_price)).setText("4300");
        ((EditText) form.findViewById(R.id.et_remark)).setText(remark);
        click(form, R.id.btn_apply);
        // The form finishes only once the submit answer arrives, so the test waits for
        // isFinishing.
        idleUntil("entry submitted", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The remark is not shown on the row, but rows() matches on the whole record, so the
        // search still finds it.
        View row = search(storage, StorageWaitFragment.class, remark);
        assertEquals("螺纹钢", text(row, R.id.item_tv_storage_wait_title));
        assertEquals("HRB400 Φ16", text(row, R.id.item_tv_storage_wait_format));
        assertEquals("12.5", text(row, R.id.item_tv_storage_wait_num));
        assertEquals("华建钢材有限公司", text(row, R.id.item_tv_storage_wait_supplier));
        assertEquals("待入库", text(row, R.id.item_tv_storage_wait_type));
        // back on the hub: waiting goods put the dot on its goods-in entry
        hubScreen.restart().resume();
        // Waiting goods make the goods-in entry's red dot show after the hub comes back.
        idleUntil("marker", () -> hub.findViewById(R.id.iv_red_rk).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unitListFollowsTheMaterialPickedLast() {
        // Built directly, without going through the hub.
        AddStorageActivity form = Robolectric.buildActivity(AddStorageActivity.class).setup().get();
        pick(form, R.id.et_material_name, "水泥", R.id.material_search_rv);
        click(form, R.id.type_select_layout);
        choose(form, R.id.type_search_rv, 0);
        // Picking a second material replaces the unit with that material's own list, whatever spec
        // was chosen for the first material.
        pick(form, R.id.et_material_name, "红砖", R.id.material_search_rv);
        assertEquals("块", text(form, R.id.et_material_unit));
        click(form, R.id.unit_select_layout);
        choose(form, R.id.unit_search_rv, 1);
        assertEquals("千块", text(form, R.id.et_material_unit));
    }

    @Test
    public void enterAllStoresTheRowAndAddsItToStock() throws Exception {
        // The surplus is read after the entry is posted, so the later +3 shows that only entering
        // the goods adds to stock.
        String remark = entry(203, 231, "3", "4200");
        double before = surplus(203, 231);
        StorageActivity storage = storage(false);
        View row = search(storage, StorageWaitFragment.class, remark);
        row.findViewById(R.id.item_tv_storage_wait_enter).performClick();
        confirm("确定全部入库?");
        idleUntil("entered", () -> "入库成功".equals(ShadowToast.getTextOfLatestToast()));

        // After full entry the row leaves the waiting tab and appears as stored.
        gone(storage, StorageWaitFragment.class, remark);
        View stored = search(storage, StorageCompletedFragment.class, remark);
        assertEquals("已入库", text(stored, R.id.item_tv_storage_completed_type));
        assertEquals("3", text(stored, R.id.item_tv_storage_completed_arrival_num));
        // 3 × 4200 is shown with two decimals as 12600.00.
        assertEquals("12600.00", text(stored, R.id.item_tv_storage_completed_total_price));
        assertEquals(before + 3, surplus(203, 231), 0.001);
    }

    @Test
    public void enterPartLeavesTheRestWaiting() throws Exception {
        String remark = entry(203, 231, "5", "4200");
        double before = surplus(203, 231);
        StorageActivity storage = storage(false);
        View row = search(storage, StorageWaitFragment.class, remark);
        // Partial entry opens a dialog with a number field: 2 of the 5 are entered and 3 stay
        // waiting.
        row.findViewById(R.id.item_tv_storage_wait_section).performClick();
        Dialog dialog = AppDriver.dialogWith(R.id.et_content);
        ((EditText) dialog.findViewById(R.id.et_content)).setText("2");
        dialog.findViewById(R.id.submit).performClick();
        idleUntil("part entered", () -> "入库成功".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog closes once the entry succeeds.
        assertFalse(dialog.isShowing());

        shown(storage, StorageWaitFragment.class, remark, R.id.item_tv_storage_wait_num, "3");
        View stored = search(storage, StorageCompletedFragment.class, remark);
        assertEquals("2", text(stored, R.id.item_tv_storage_completed_arrival_num));
        assertEquals(before + 2, surplus(203, 231), 0.001);
    }

    @Test
    public void returnWithAReasonNeedsTheNumberAndTakesItBack() throws Exception {
        String remark = entry(204, 241, "4", "0.5");
        StorageActivity storage = storage(false);
        View row = search(storage, StorageWaitFragment.class, remark);
        row.findViewById(R.id.item_tv_storage_wait_return).performClick();
        // The reasons dialog appears only after its list answer arrives.
        idleUntil("reasons", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = AppDriver.dialogWith(R.id.rv_content);
        RecyclerView reasons = dialog.findViewById(R.id.rv_content);
        // Lets the reason list lay out its rows before they are read.
        idle();
        assertEquals("质量不合格", text(reasons.getChildAt(0), R.id.item_tv_content));
        // The second reason is chosen, and the server record checked below must hold it.
        reasons.getChildAt(1).performClick();
        // no number: the dialog stays and nothing is sent
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("请输入退货数量", ShadowToast.getTextOfLatestToast());
        // A submit without a number is refused with a toast, and the dialog stays open.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_num)).setText("1");
        dialog.findViewById(R.id.submit).performClick();
        idleUntil("returned", () -> "退货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());

        // 4 waiting minus 1 returned leaves 3 on the row.
        shown(storage, StorageWaitFragment.class, remark, R.id.item_tv_storage_wait_num, "3");
        // The server record keeps the chosen reason and marks is_refund as 1.
        JsonObject listed = only(post("Warehousing/list", "user_id=1&status=0&page=1&limit=10&keyword=" + enc(remark)));
        assertEquals("规格型号不符", listed.get("reason").getAsString());
        assertEquals(1, listed.get("is_refund").getAsInt());
    }

    @Test
    public void storedRecordIsEditedAndGetsVouchers() throws Exception {
        String remark = entry(202, 221, "10", "450");
        // The goods are entered into stock by posts: the entry's id is found by its remark, then
        // enterStock is called with it.
        post("Warehousing/enterStock", "user_id=1&id=" + only(post("Warehousing/list",
                "user_id=1&status=1&page=1&limit=10&keyword=" + enc(remark))).get("id").getAsInt());
        StorageActivity storage = storage(false);
        View row = search(storage, StorageCompletedFragment.class, remark);
        // With no vouchers yet, the row's photo strip is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.item_rv).getVisibility());
        row.findViewById(R.id.item_tv_purchase_completed_edit).performClick();
        Intent edit = shadowOf(storage).getNextStartedActivity();
        assertEquals(EditStorageActivity.class.getName(), edit.getComponent().getClassName());
        EditStorageActivity form = Robolectric.buildActivity(EditStorageActivity.class, edit).setup().get();
        assertEquals("华建钢材有限公司", text(form, R.id.add_storage_et_name));
        assertEquals("10", text(form, R.id.add_storage_et_num));
        // Read just before the edit: raising the number from 10 to 12 must add 2 to stock.
        double before = surplus(202, 221);
        ((EditText) form.findViewById(R.id.add_storage_et_num)).setText("12");
        ((EditText) form.findViewById(R.id.add_storage_et_price)).setText("460");
        String newRemark = remark + "已核";
        ((EditText) form.findViewById(R.id.add_storage_et_remarks)).setText(newRemark);
        click(form, R.id.btn_submit);
        idleUntil("edited", form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        View edited = search(storage, StorageCompletedFragment.class, newRemark);
        assertEquals("12", text(edited, R.id.item_tv_storage_completed_arrival_num));
        assertEquals("460", text(edited, R.id.item_tv_storage_completed_unit_price));
        // 12 × 460 is shown with two decimals as 5520.00.
        assertEquals("5520.00", text(edited, R.id.item_tv_storage_completed_total_price));
        assertEquals(before + 2, surplus(202, 221), 0.001);

        // vouchers: photos picked for the row are uploaded and shown on it
        edited.findViewById(R.id.item_tv_purchase_completed_update).performClick();
        // The update button starts a picker for a result. One new photo is handed back, and the
        // row then uploads and shows it.
        pickPhoto(storage);
        idleUntil("vouchers", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // With id 0 and a null value, shown() only waits for the single row, and then the strip
        // must be visible.
        idleUntil("voucher strip", () -> shown(storage, StorageCompletedFragment.class, newRemark, 0, null)
                .findViewById(R.id.item_rv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void changedOrderShowsTheNoticeItsButtonsAndIsReturned() throws Exception {
        // The change row and an ordinary waiting row are made side by side, so each row's buttons
        // can be compared.
        String remark = changedEntry();
        String waiting = entry(204, 241, "1", "0.5");
        StorageActivity storage = storage(false);
        View all = tabView(storage, StorageAllFragment.class);
        TextView notice = all.findViewById(R.id.storage_notice);
        idleUntil("notice", () -> notice.getVisibility() == View.VISIBLE);
        // The notice text must be a count between fixed words; on failure it is printed as the
        // assertion message.
        assertTrue(notice.getText().toString(), notice.getText().toString().matches("有\\d+条撤销材料"));

        // each s_type has its own row and buttons
        View changed = search(storage, StorageAllFragment.class, remark);
        assertEquals("变更", text(changed, R.id.item_tv_storage_change_type));
        assertEquals("6", text(changed, R.id.item_tv_storage_change_num));
        // A change row has no full-entry button, and a waiting row has no return button for change
        // rows.
        assertNull(changed.findViewById(R.id.item_tv_storage_wait_enter));
        View wait = search(storage, StorageAllFragment.class, waiting);
        assertEquals("全部入库", text(wait, R.id.item_tv_storage_wait_enter));
        assertNull(wait.findViewById(R.id.item_tv_storage_change_return));

        // call the supplier: the number, then the call permission, then the call
        changed = search(storage, StorageAllFragment.class, remark);
        changed.findViewById(R.id.item_tv_storage_change_phone).performClick();
        // The first tap asks with the supplier's number in a confirmation dialog.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("0571-88000002", ((TextView) ask.findViewById(R.id.content)).getText().toString());
        ask.findViewById(R.id.submit).performClick();
        // Without the call permission, confirming only requests CALL_PHONE and starts no call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(storage).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(storage).getNextStartedActivity().getAction());
        // Once the permission is granted, the same tap and confirm start ACTION_CALL with a tel:
        // URI for that number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        changed.findViewById(R.id.item_tv_storage_change_phone).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        call.findViewById(R.id.submit).performClick();
        Intent dial = shadowOf(storage).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0571-88000002", dial.getDataString());

        // return the changed goods
        changed.findViewById(R.id.item_tv_storage_change_return).performClick();
        // Waits until a dialog other than the call confirmation is the latest one, which is the
        // return dialog.
        idleUntil("reasons", () -> ShadowDialog.getLatestDialog() != call);
        Dialog dialog = AppDriver.dialogWith(R.id.et_num);
        ((EditText) dialog.findViewById(R.id.et_num)).setText("6");
        dialog.findViewById(R.id.submit).performClick();
        idleUntil("returned", () -> "退货成功".equals(ShadowToast.getTextOfLatestToast()));
        // shown() waits until the row is rebound as the returned type, since the view id exists
        // only on that layout.
        shown(storage, StorageAllFragment.class, remark, R.id.item_tv_storage_completed_type, "已退货");
    }

    @Test
    public void goodsInListSearchesRefreshesAndLoadsMore() throws Exception {
        String tag = "分页" + System.nanoTime();
        // Eleven entries with one shared tag: one more than the first page of 10 that the list
        // expects.
        for (int i = 0; i < 11; i++) {
            post("Warehousing/submit", "user_id=1&supplierid=503&material_name_id=204&material_ge_id=241"
                    + "&material_unit_id=" + enc("块") + "&num=100&price=0.5&phone=1&img=&remark=" + enc(tag + "-" + i));
        }
        StorageActivity storage = storage(false);
        View page = tabView(storage, StorageAllFragment.class);
        RecyclerView rv = recycler(page);
        // As in search(), pending list answers land first, so the unfiltered load cannot overwrite
        // the filtered one.
        AppDriver.answered();
        AppDriver.typeSearch(page.findViewById(R.id.main_et_search), tag);
        // The first page must hold 10 rows, and every record on it must carry the tag.
        idleUntil("first page", () -> rowCount(rv) == 10 && data(rv).stream().allMatch(r -> GSON.toJson(r).contains(tag)));
        rv.scrollToPosition(9);
        idle();
        // From the last row, a drag upwards loads more and brings the count to 11.
        pull((View) rv.getParent(), -2000);
        idleUntil("second page", () -> rowCount(rv) == 11);
        rv.scrollToPosition(0);
        idle();
        // From the top, a drag downwards refreshes and drops the list back to one page of 10.
        pull((View) rv.getParent(), 2000);
        idleUntil("refreshed to the first page", () -> rowCount(rv) == 10);
        // Of the remarks tag-0 to tag-10, only tag-10 contains tag-10, so exactly one row remains.
        AppDriver.typeSearch(page.findViewById(R.id.main_et_search), tag + "-10");
        idleUntil("searched", () -> rowCount(rv) == 1);
    }

    // ---- stock ----

    @Test
    public void stockListsWaitingAndStoredGoodsOfTheChosenDay() throws Exception {
        String remark = entry(204, 241, "8", "0.5");
        // One entry stays waiting with 8, while another 20 are entered into stock.
        stocked(204, 241, "20");
        ActivityController<WareHouseManagementActivity> hub = hub(false);
        StockActivity stock = open(hub.get(), R.id.kc_layout, StockActivity.class);
        // The stock screen opens on today's date in its title.
        assertEquals(TODAY, text(stock, R.id.main_title_right));
        View waiting = search(stock, StockWaitFragment.class, remark);
        assertEquals("8", text(waiting, R.id.item_tv_stock_wait_num));
        // the list tabs have one search field and no button of their own
        assertFalse(tabView(stock, StockFragment.class).findViewById(R.id.stock_btn).isShown());
        // The stock row is found by its spec text.
        View onHand = search(stock, StockFragment.class, "240×115×53");
        // The number appears as Java prints a double, e.g. 20.0.
        assertEquals(format(surplus(204, 241)), text(onHand, R.id.item_tv_stock_num));
        assertEquals("块", text(onHand, R.id.item_tv_stock_unit));

        // a day a year back: its own lists, and the bottom button goes back to today
        pickYearBack(stock);
        // The expected title is the same calendar day one year back, in the title format.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(lastYear.getTime()), text(stock, R.id.main_title_right));
        Button bottom = bottomButton(stock);
        assertEquals("回到今天", bottom.getText().toString());
        RecyclerView stored = recycler(tabView(stock, StockFragment.class));
        // Idles on every poll so the list reloads for the picked day, which has no stock rows.
        idleUntil("the other day's stock", () -> {
            idle();
            return rowCount(stored) == 0;
        });
        // The bottom button now returns to today, and then shows its damage label again.
        press(bottom);
        assertEquals(TODAY, text(stock, R.id.main_title_right));
        assertEquals("报损", bottom.getText().toString());
        idleUntil("today's stock again", () -> {
            idle();
            return rowCount(stored) > 0;
        });
    }

    @Test
    public void outStockFromAStockRowIsWaitingForConfirmation() throws Exception {
        stocked(201, 211, "5");
        // The surplus before the out order; it must be unchanged at the end.
        double left = surplus(201, 211);
        StockActivity stock = stock(false);
        View row = search(stock, StockFragment.class, "HRB400 Φ12");
        row.findViewById(R.id.item_tv_stock_out).performClick();
        Intent out = shadowOf(stock).getNextStartedActivity();
        assertEquals(OutStorageActivity.class.getName(), out.getComponent().getClassName());
        OutStorageActivity form = Robolectric.buildActivity(OutStorageActivity.class, out).setup().get();
        assertEquals("螺纹钢", text(form, R.id.et_material_name));
        assertEquals("HRB400 Φ12", text(form, R.id.et_material_type));
        // The surplus label prints left as a double, so 5 appears as 5.0.
        idleUntil("surplus", () -> ("(剩余" + left + ")").equals(text(form, R.id.tv_over_num)));
        assertEquals("张建国", text(form, R.id.btn_call));

        // The division field is filled by the same search-and-pick as the material fields.
        pick(form, R.id.et_division, "王建军", R.id.division_search_rv);
        assertEquals("王建军", text(form, R.id.et_division));
        String user = "领料人" + System.nanoTime();
        ((EditText) form.findViewById(R.id.et_num)).setText("2");
        ((EditText) form.findViewById(R.id.et_people)).setText(user);
        ((EditText) form.findViewById(R.id.et_use_part)).setText("三层梁");
        // The order waits in the confirm tab with its number and part.
        click(form, R.id.btn_apply);
        idleUntil("out order sent", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        OutWarehouseActivity outs = outWarehouse(false);
        View order = search(outs, StockConfirmFragment.class, user);
        assertEquals("2", text(order, R.id.item_tv_stock_out_num));
        assertEquals("三层梁", text(order, R.id.item_tv_stock_out_part));
        assertEquals("待确认", text(order, R.id.item_tv_stock_out_type));
        // stock is taken only when the order is approved
        assertEquals(left, surplus(201, 211), 0.001);
    }

    @Test
    public void outFormsCheckTheSurplusAndTheirFields() throws Exception {
        stocked(202, 222, "3");
        double left = surplus(202, 222);
        OutWarehouseActivity outs = outWarehouse(false);
        // The out screen's bottom button opens the form for adding an out order.
        press(bottomButton(outs));
        Intent add = next(outs, MaterialOutActivity.class);
        MaterialOutActivity form = Robolectric.buildActivity(MaterialOutActivity.class, add).setup().get();
        click(form, R.id.btn_apply);
        assertEquals("请填写分项名称", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.et_division, "陈刚", R.id.division_search_rv);
        pick(form, R.id.et_material_name, "混凝土", R.id.material_search_rv);
        // the first spec's surplus comes first: a later answer for it would cover the chosen one's
        idleUntil("first surplus", () -> text(form, R.id.tv_over_num).startsWith("(剩余"));
        click(form, R.id.type_select_layout);
        choose(form, R.id.type_search_rv, 1);
        assertEquals("C35", text(form, R.id.et_material_type));
        // Waits for the chosen spec's surplus to replace the first spec's.
        idleUntil("surplus", () -> ("(剩余" + left + ")").equals(text(form, R.id.tv_over_num)));
        String user = "超量领料" + System.nanoTime();
        ((EditText) form.findViewById(R.id.et_num)).setText(format(left + 2.5));
        TextView hint = form.findViewById(R.id.tv_num_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("(" + left + "+2.5)", hint.getText().toString());
        click(form, R.id.btn_apply);
        // A form without the user field is refused.
        assertEquals("请选择填写使用人", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_people)).setText(user);
        ((EditText) form.findViewById(R.id.et_use_part)).setText("基础");

        // over the surplus: the storekeeper has to confirm on site; cancelling sends nothing
        click(form, R.id.btn_apply);
        // An amount over the surplus first shows a dialog naming the storekeeper.
        Dialog site = AppDriver.dialogWith(R.id.content);
        assertEquals("保管员", ((TextView) site.findViewById(R.id.content)).getText().toString());
        // Cancelling sends nothing, so the form stays open.
        site.findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(form.isFinishing());
        click(form, R.id.btn_apply);
        // On the second try the dialog is confirmed, and the order is sent.
        AppDriver.dialogWith(R.id.submit).findViewById(R.id.submit).performClick();
        idleUntil("out order sent", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        View order = search(outs, StockConfirmFragment.class, user);
        assertEquals(format(left + 2.5), text(order, R.id.item_tv_stock_out_num));

        // stock never goes below zero: while it is short, the order's approval is refused
        int id = only(post("stock/wait_deposit", "user_id=1&time=&page=1&limit=10&keyword=" + enc(user))).get("id").getAsInt();
        post("stock/reviewer_determine", "user_id=1&id=" + id);
        String refused = post("ApprovalStock/agree", "user_id=1&id=" + id);
        assertTrue(refused, refused.contains("库存不足"));
        assertEquals(left, surplus(202, 222), 0.001);
    }

    @Test
    public void materialDamageTakesFromStock() throws Exception {
        stocked(203, 231, "6");
        double before = surplus(203, 231);
        StockActivity stock = stock(false);
        MaterialDamagedActivity form = damagedForm(stock, R.id.tv_damaged_material, MaterialDamagedActivity.class);
        // The damage date defaults to today, with dashes instead of the title's dots.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(form, R.id.damaged_et_date));
        pick(form, R.id.et_material_name, "水泥", R.id.material_search_rv);
        assertEquals("P.O 42.5", text(form, R.id.damaged_et_type));
        assertEquals("吨", text(form, R.id.damaged_et_unit));
        // reported in bags, 20 to the ton: the stock, kept in tons, loses 1.5
        click(form, R.id.type_select_layout);
        choose(form, R.id.type_search_rv, 0);
        click(form, R.id.unit_select_layout);
        choose(form, R.id.unit_search_rv, 1);
        assertEquals("袋", text(form, R.id.damaged_et_unit));
        ((EditText) form.findViewById(R.id.et_use_part)).setText("二层墙体");
        ((EditText) form.findViewById(R.id.damaged_et_num)).setText("30");
        click(form, R.id.btn_submit);
        assertEquals("请填写损坏人", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.damaged_et_people)).setText("王五");
        click(form, R.id.btn_submit);
        // The damage report is refused until the person field is filled.
        idleUntil("reported", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // A new stock screen is opened so the list is loaded after the report.
        View row = search(stock(false), StockFragment.class, "P.O 42.5");
        assertEquals(format(before - 1.5), text(row, R.id.item_tv_stock_num));
    }

    @Test
    public void toolDamageIsReportedFromThePopup() {
        StockActivity stock = stock(false);
        ToolDamagedActivity form = damagedForm(stock, R.id.tv_damaged_tool, ToolDamagedActivity.class);
        // The tool form's first required field is the tool name.
        click(form, R.id.btn_submit);
        assertEquals("请填写工具名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.damaged_et_name)).setText("手持电钻");
        ((EditText) form.findViewById(R.id.damaged_et_part)).setText("五层");
        ((EditText) form.findViewById(R.id.damaged_et_model)).setText("JZ-10");
        ((EditText) form.findViewById(R.id.damaged_et_unit)).setText("台");
        ((EditText) form.findViewById(R.id.damaged_et_num)).setText("1");
        ((EditText) form.findViewById(R.id.damaged_et_people)).setText("李四");
        click(form, R.id.btn_submit);
        idleUntil("reported", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- out warehouse ----

    @Test
    public void outOrderIsAddedEditedAndConfirmedIntoApproval() throws Exception {
        // 50 in stock covers the 10 sent below.
        stocked(204, 241, "50");
        ActivityController<WareHouseManagementActivity> hub = hub(false);
        OutWarehouseActivity outs = open(hub.get(), R.id.ck_layout, OutWarehouseActivity.class);
        assertEquals("出库", text(outs, R.id.main_title));
        assertEquals("添加出库单", bottomButton(outs).getText().toString());
        press(bottomButton(outs));
        MaterialOutActivity form = Robolectric.buildActivity(MaterialOutActivity.class,
                next(outs, MaterialOutActivity.class)).setup().get();
        // The project manager's name fills in only after an answer arrives.
        idleUntil("project manager", () -> "张建国".equals(text(form, R.id.btn_call)));
        pick(form, R.id.et_division, "刘洋", R.id.division_search_rv);
        pick(form, R.id.et_material_name, "红砖", R.id.material_search_rv);
        // Waits for the surplus before submitting.
        idleUntil("surplus", () -> text(form, R.id.tv_over_num).startsWith("(剩余"));
        String user = "出库人" + System.nanoTime();
        ((EditText) form.findViewById(R.id.et_num)).setText("10");
        ((EditText) form.findViewById(R.id.et_people)).setText(user);
        ((EditText) form.findViewById(R.id.et_use_part)).setText("砌体");
        click(form, R.id.btn_apply);
        idleUntil("out order sent", form::isFinishing);

        // edit: another receiver and part, the branch kept
        View order = search(outs, StockConfirmFragment.class, user);
        order.findViewById(R.id.item_tv_out_edit).performClick();
        Intent editIntent = shadowOf(outs).getNextStartedActivity();
        assertEquals(EditOutStorageActivity.class.getName(), editIntent.getComponent().getClassName());
        EditOutStorageActivity edit = Robolectric.buildActivity(EditOutStorageActivity.class, editIntent).setup().get();
        assertEquals("刘洋", text(edit, R.id.et_division));
        assertEquals("10", text(edit, R.id.et_num));
        String other = user + "改";
        ((EditText) edit.findViewById(R.id.et_people)).setText(other);
        ((EditText) edit.findViewById(R.id.et_use_part)).setText("砌体二层");
        click(edit, R.id.btn_apply);
        // Saving an edit asks for confirmation first.
        confirm("确认编辑后将返回给提交人复核?");
        idleUntil("edited", edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        order = search(outs, StockConfirmFragment.class, other);
        assertEquals("砌体二层", text(order, R.id.item_tv_stock_out_part));
        // Confirming moves the order from the confirm tab into the list tab as awaiting approval.
        order.findViewById(R.id.item_tv_out_confirm).performClick();
        confirm("是否确认提交?");
        idleUntil("confirmed", () -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        gone(outs, StockConfirmFragment.class, other);
        View record = search(outs, StockListFragment.class, other);
        assertEquals("待审批", text(record, R.id.item_tv_stock_out_type));
        // The approval queue keeps the branch picked on the first form.
        JsonObject item = only(post("ApprovalWait/outStock", "user_id=1&page=1&limit=10&keyword=" + enc(other)));
        assertEquals("刘洋", item.get("branch_name").getAsString());

        // approved, the order takes its number from stock
        double before = surplus(204, 241);
        // Agreeing as user 1 takes the 10 from stock.
        post("ApprovalStock/agree", "user_id=1&id=" + item.get("id").getAsInt());
        assertEquals(before - 10, surplus(204, 241), 0.001);
        // The search button reloads the list tab, so it shows the approved status.
        press(tabView(outs, StockListFragment.class).findViewById(R.id.main_ib_search));
        shown(outs, StockListFragment.class, other, R.id.item_tv_stock_out_type, "已出库");
    }

    @Test
    public void outListsFollowThePickedDay() throws Exception {
        String user = "按日领料" + System.nanoTime();
        // An out order posted directly for today, tagged with a unique user name.
        post("Stock/outStock", "user_id=1&name=&branch_id=101&material_name_id=201&material_ge_id=211"
                + "&material_unit_id=&num=1&usepart=" + enc("一层") + "&img=&user=" + enc(user));
        OutWarehouseActivity outs = outWarehouse(false);
        assertEquals(TODAY, text(outs, R.id.main_title_right));
        search(outs, StockConfirmFragment.class, user);
        // After picking a day a year back, the confirm tab no longer lists today's order.
        pickYearBack(outs);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(lastYear.getTime()), text(outs, R.id.main_title_right));
        gone(outs, StockConfirmFragment.class, user);
    }

    @Test
    public void readOnlyWarehouseRefusesEveryAction() throws Exception {
        // Both records are made while user 1 is saved, before the switch to user 4.
        String remark = entry(204, 241, "2", "0.5");
        String stored = stocked(204, 241, "1");
        // With user 4 saved before the tile opens the hub, every action below must answer with the
        // no-permission toast and start nothing.
        SpUtils.save("userId", 4);
        ActivityController<WareHouseManagementActivity> hub = hubFromTile();
        StorageActivity storage = open(hub.get(), R.id.rk_layout, StorageActivity.class);
        click(storage, R.id.storage_btn_add);
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(storage).getNextStartedActivity());
        View row = search(storage, StorageWaitFragment.class, remark);
        // The latest dialog is kept, so the check after the loops shows that no button opened a
        // new one.
        Dialog shown = ShadowDialog.getLatestDialog();
        for (int button : new int[]{R.id.item_tv_storage_wait_enter, R.id.item_tv_storage_wait_section,
                R.id.item_tv_storage_wait_return}) {
            // The toasts are reset so each assertion sees only this button's toast.
            ShadowToast.reset();
            row.findViewById(button).performClick();
            assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        }
        View storedRow = search(storage, StorageCompletedFragment.class, stored);
        for (int button : new int[]{R.id.item_tv_purchase_completed_edit, R.id.item_tv_purchase_completed_update}) {
            ShadowToast.reset();
            storedRow.findViewById(button).performClick();
            assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(shown == ShadowDialog.getLatestDialog());
        assertNull(shadowOf(storage).getNextStartedActivity());

        StockActivity stock = open(hub.get(), R.id.kc_layout, StockActivity.class);
        // On the stock screen, the damage button and the row's out button are refused too.
        press(bottomButton(stock));
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        search(stock, StockFragment.class, "240×115×53").findViewById(R.id.item_tv_stock_out).performClick();
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(stock).getNextStartedActivity());

        OutWarehouseActivity outs = open(hub.get(), R.id.ck_layout, OutWarehouseActivity.class);
        ShadowToast.reset();
        press(bottomButton(outs));
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(outs).getNextStartedActivity());
    }

    // ---- helpers ----

    /** The main screen once the workbench menu has arrived, then the warehouse tile. */
    private static ActivityController<WareHouseManagementActivity> hubFromTile() {
        // Waits until the tile's image was created from image_kuguan1, which shows the workbench
        // menu has arrived.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView tile = main.findViewById(R.id.desk_kg_iv);
        idleUntil("workbench menu", () -> shadowOf(tile.getDrawable()).getCreatedFromResId() == R.mipmap.image_kuguan1);
        click(main, R.id.layout_desk_kg);
        Intent intent = next(main, WareHouseManagementActivity.class);
        return Robolectric.buildActivity(WareHouseManagementActivity.class, intent).setup();
    }

    /** The warehouse hub as the workbench tile starts it. */
    private static ActivityController<WareHouseManagementActivity> hub(boolean readOnly) {
        // Every caller passes false, and the flag goes to the hub as the readOnly extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WareHouseManagementActivity.class)
                .putExtra("readOnly", readOnly);
        return Robolectric.buildActivity(WareHouseManagementActivity.class, intent).setup();
    }

    private static StorageActivity storage(boolean readOnly) {
        return open(hub(readOnly).get(), R.id.rk_layout, StorageActivity.class);
    }

    private static StockActivity stock(boolean readOnly) {
        return open(hub(readOnly).get(), R.id.kc_layout, StockActivity.class);
    }

    private static OutWarehouseActivity outWarehouse(boolean readOnly) {
        return open(hub(readOnly).get(), R.id.ck_layout, OutWarehouseActivity.class);
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        // Clicks the entry, takes the Intent the screen started for that class, and builds the
        // screen from it.
        click(from, id);
        Intent intent = next(from, screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The stock screen's bottom button opens the damage popup; one of its entries, its form. */
    private static <T extends Activity> T damagedForm(StockActivity stock, int entry, Class<T> form) {
        press(bottomButton(stock));
        // The damage popup is read from the application's shadow. Choosing an entry closes it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(entry).performClick();
        assertFalse(popup.isShowing());
        return Robolectric.buildActivity(form, next(stock, form)).setup().get();
    }

    /** The bottom button of the stock and out screens (the list tabs reuse its id). */
    private static Button bottomButton(Activity screen) {
        Button[] found = new Button[1];
        // Walks the whole window depth first. When several buttons share the id, the one visited
        // last is returned. With none, the result is null.
        walk(screen.getWindow().getDecorView(), v -> {
            if (v instanceof Button && v.getId() == R.id.stock_btn) {
                found[0] = (Button) v;
            }
        });
        return found[0];
    }

    private static void press(View v) {
        // Idles before the click, so the view is laid out, and after it, so the click's effects
        // have run.
        idle();
        v.performClick();
        idle();
    }

    /** Types into a search field (which searches while it has focus) and picks the first result. */
    private static void pick(Activity form, int field, String typed, int results) {
        EditText et = form.findViewById(field);
        // Focus comes before the text because the field searches only while it has focus.
        et.requestFocus();
        et.setText(typed);
        RecyclerView rv = form.findViewById(results);
        // Waits until the results list is visible and holds at least one item.
        idleUntil("results for " + typed, () -> rv.getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() > 0);
        choose(form, results, 0);
    }

    private static void choose(Activity form, int list, int position) {
        RecyclerView rv = form.findViewById(list);
        idle();
        // getChildAt uses the laid-out child index, which equals the list position only while the
        // list is scrolled to its top.
        rv.getChildAt(position).performClick();
        idle();
    }

    /** The latest dialog shows the question; it is confirmed. */
    private static void confirm(String question) {
        // Finds the latest dialog holding the content view, checks its question and confirms it.
        Dialog dialog = AppDriver.dialogWith(R.id.content);
        assertEquals(question, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.submit).performClick();
        idle();
    }

    /** Searches a list tab for a unique text and returns its only row. */
    private static View search(FragmentActivity screen, Class<? extends Fragment> tab, String keyword) {
        View page = tabView(screen, tab);
        // Earlier answers land first, so the unfiltered list cannot replace the search result
        // afterwards.
        AppDriver.answered();
        ((EditText) page.findViewById(R.id.main_et_search)).setText(keyword);
        press(page.findViewById(R.id.main_ib_search));
        // the unfiltered list may show the row already: the search's own answer must land first
        AppDriver.answered();
        // With id 0 and a null value, shown() only waits for the single row.
        return shown(screen, tab, keyword, 0, null);
    }

    /** Waits until the tab shows one row with the text (and, if id is given, that view's value). */
    private static View shown(FragmentActivity screen, Class<? extends Fragment> tab, String keyword, int id, String value) {
        RecyclerView rv = recycler(tabView(screen, tab));
        View[] found = new View[1];
        try {
            idleUntil("row " + keyword + (value == null ? "" : " with " + value), () -> {
                List<View> rows = rows(rv, keyword);
                // Exactly one match is needed, so two matching rows count as not found and the
                // wait goes on.
                found[0] = rows.size() == 1 ? rows.get(0) : null;
                // a row may still be of its former type, without the view, until the list rebinds it
                return found[0] != null && (value == null
                        || found[0].findViewById(id) != null && value.equals(text(found[0], id)));
            });
        } catch (AssertionError e) {
            // On timeout, the message is extended with the adapter's data as JSON to show what the
            // list held.
            throw new AssertionError(e.getMessage() + " in " + GSON.toJson(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()));
        }
        return found[0];
    }

    /** Waits until the tab shows no row with the text. */
    private static void gone(FragmentActivity screen, Class<? extends Fragment> tab, String keyword) {
        RecyclerView rv = recycler(tabView(screen, tab));
        idleUntil("no row " + keyword, () -> rows(rv, keyword).isEmpty());
    }

    /** The rows whose record holds the text (rows need not show every field, e.g. the remark). */
    private static List<View> rows(RecyclerView rv, String keyword) {
        // Idles first so the adapter data and the bound holders agree.
        idle();
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            // The keyword is matched in the serialized record, so fields a row does not show still
            // count. Unbound positions, with a null holder, are skipped.
            if (GSON.toJson(data.get(i)).contains(keyword) && holder != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    private static int rowCount(RecyclerView rv) {
        return data(rv).size();
    }

    private static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static View tabView(FragmentActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static RecyclerView recycler(View page) {
        // Goods-in tabs and stock tabs use different RecyclerView ids, so both are tried.
        RecyclerView rv = page.findViewById(R.id.storage_recycler_view);
        return rv != null ? rv : page.findViewById(R.id.stock_recycler_view);
    }

    /** Picks the same day a year back in the title's date picker. */
    private static void pickYearBack(Activity screen) {
        click(screen, R.id.main_title_right);
        Dialog picker = AppDriver.dialogWith(R.id.year);
        WheelView year = picker.findViewById(R.id.year);
        // Moves the year wheel back by one item, keeping month and day.
        year.setCurrentItem(year.getCurrentItem() - 1);
        picker.findViewById(R.id.tv_dialog_confirm).performClick();
        idle();
    }

    /** Drags the refresh layout by dy pixels: down to refresh, up to load more. */
    private static void pull(View layout, int dy) {
        // The drag starts at y 400. A negative dy drags up to load more, and a positive one drags
        // down to refresh.
        AppDriver.drag(layout, 400, 400 + dy);
    }

    /** The picker the screen has just started: a new photo on the device is chosen and handed back. */
    private static void pickPhoto(Activity host) {
        // The picker Intent started for a result is handed to AppDriver, which answers with 1 new
        // photo.
        AppDriver.pickNewPhotos(host, shadowOf(host).getNextStartedActivityForResult().intent, 1);
    }

    // ---- data made through the server's own endpoints ----

    /** A manual goods-in entry (as AddStorageActivity posts it) with a unique remark, returned. */
    private static String entry(int material, int spec, String num, String price) throws IOException {
        // The entry uses supplier 501 with empty unit, phone and image fields. Its unique remark
        // is the key for finding it later.
        String remark = "入库单" + System.nanoTime();
        post("Warehousing/submit", "user_id=1&supplierid=501&material_name_id=" + material + "&material_ge_id=" + spec
                + "&material_unit_id=&num=" + num + "&price=" + price + "&phone=&img=&remark=" + enc(remark));
        return remark;
    }

    /** Goods entered into stock today (entry, then enter all); the remark is returned. */
    private static String stocked(int material, int spec, String num) throws IOException {
        // Posted at price 1. The entry's id is found by its remark in the status 1 list, then
        // enterStock is called with it.
        String remark = entry(material, spec, num, "1");
        int id = only(post("Warehousing/list", "user_id=1&status=1&page=1&limit=10&keyword=" + enc(remark))).get("id").getAsInt();
        post("Warehousing/enterStock", "user_id=1&id=" + id);
        return remark;
    }

    /**
     * Goods bought for a material plan that was then called off: plan, approval, purchase, call-off.
     * The goods-in row becomes a change row; its remark is returned.
     */
    private static String changedEntry() throws IOException {
        String remark = "变更计划" + System.nanoTime();
        // Builds a called-off plan step by step. The plan is posted and found in the status -1
        // list, approved, and its purchase is found in the status 0 list. The purchase is
        // completed with supplier 502 at 450, and the plan is then changed.
        post("MaterialPlanning/submit", "user_id=1&material_name_id=202&material_ge_id=222&material_unit_id=&num=6"
                + "&branch_id=103&fen=&part=" + enc("地下室") + "&intime=2030-01-01&user_operation=submit&remark=" + enc(remark));
        int plan = only(post("MaterialPlanning/list", "user_id=1&status=-1&page=1&limit=10&keyword=" + enc(remark))).get("id").getAsInt();
        post("ApprovalMaterial/agree", "user_id=1&id=" + plan);
        int purchase = only(post("Purchase/list", "user_id=1&status=0&page=1&limit=10&keyword=" + enc(remark))).get("id").getAsInt();
        post("Purchase/wholeComplete", "user_id=1&id=" + purchase + "&supplier_id=502&type=0&unit_price=450&phone=&img=");
        post("MaterialPlanning/change", "user_id=1&id=" + plan);
        return remark;
    }

    private static double surplus(int material, int spec) throws IOException {
        String answer = post("Material/surplus", "user_id=1&material_name_id=" + material + "&material_ge_id=" + spec);
        // Reads data.num from the answer as a double.
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("num").getAsDouble();
    }

    /** The only entry of a paged list answer. */
    private static JsonObject only(String answer) {
        JsonObject data = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
        // The page must hold exactly one row. Otherwise the assertion fails with the whole answer
        // as its message.
        assertEquals(answer, 1, data.getAsJsonArray("data").size());
        return data.getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private static String enc(String s) throws IOException {
        // Form-encodes as UTF-8, so Chinese remarks and tags become percent escapes.
        return URLEncoder.encode(s, "UTF-8");
    }

    /** How the app shows a quantity it reads as a number. */
    private static String format(double d) {
        // String.valueOf(double) prints 1.5 as "1.5" and 20 as "20.0".
        return String.valueOf(d);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void walk(View v, Consumer<View> visit) {
        // Visits each view before its children, in child order.
        visit.accept(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), visit);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form POST straight to the stand-in server, as the app's own screens send it. */
    private static String post(String path, String form) throws IOException {
        // Every call opens a new connection to the server AppDriver reports. A non-2xx answer
        // makes getInputStream throw IOException.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.start(0).url() + "/v1/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The delimiter \A makes Scanner return the whole body as one token.
            return s.useDelimiter("\\A").next();
        }
    }
}
