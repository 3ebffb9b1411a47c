/*
 * Robolectric tests that drive the app's house screens the way a user would, against the
 * in-process test server's store. Before each test, signIn signs in an operator and takes the
 * store. Each test either seeds houses, photos and orders straight into the store or starts from
 * an empty account. It then opens activities with the intents the app's own screens build, clicks
 * and types through Ui, waits for server round trips with Ui.until or Ui.settle, and checks views,
 * toasts, activity results and store rows. The Geo shadow replaces Android's Geocoder, but only in
 * tests that list it in @Config.
 */
package cn.selrolix.ctxx_anezhu;

import static cn.selrolix.ctxx_anezhu.Ui.text;
import static cn.selrolix.ctxx_anezhu.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.tabs.TabLayout;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.server.HouseRoutes;
import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Store;
import cn.selrolix.ctxx_anezhu.view.activity.AddDreassActivity;
import cn.selrolix.ctxx_anezhu.view.activity.AddHouseActivity;
import cn.selrolix.ctxx_anezhu.view.activity.Change_House_Activity;
import cn.selrolix.ctxx_anezhu.view.activity.HouseInfoActivity;
import cn.selrolix.ctxx_anezhu.view.activity.HousePreviewActivity;
import cn.selrolix.ctxx_anezhu.view.activity.MainActivity;
import cn.selrolix.ctxx_anezhu.view.activity.Search_House_Activity;
import cn.selrolix.ctxx_anezhu.view.activity.Wait_into_OrderActivity;

/** Houses: the add/edit wizard, house details, preview, the pickers and changing rooms. */
@RunWith(RobolectricTestRunner.class)
public class HousesTest {
    /**
     * The test server's data. The helpers seed, photo, order and mine read and write it directly,
     * so they set up and inspect rows without going through the app.
     */
    Store store;
    /**
     * The signed-in operator. Houses seeded by Ui.house belong to it, mine() lists its houses, and
     * previewAndShare expects its phone at the end of the shared link.
     */
    Operator op;

    @Before
    public void signIn() {
        // Runs before every test, so any screen a test opens already talks to the server as this
        // operator.
        op = Ui.signedIn();
        store = TestServer.store();
    }

    // ---- jobs ----

    /** 房源 › + › name › 下一步 ×3 › 保存. */
    @Test
    public void createHouseThroughTheFourSteps() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is off here, so the permission request checked below is the one the wizard makes
        // without a GPS fix.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = housesTab();
        main.findViewById(R.id.rooms_add).performClick();
        // The started intent is kept so that Ui.back can later hand the wizard's result back to
        // the list that asked for it.
        Intent request = Ui.next(main);
        AddHouseActivity add = wizard(request);
        assertEquals(123, shadowOf(add).getLastRequestedPermission().requestCode); // storage for the photos, GPS or not
        TabLayout tabs = add.findViewById(R.id.addhouse_tabLayout);
        type(add, R.id.add_house_name, "海景房");
        // Each 下一步 moves one tab on: tab 0 goes to 房源位置 (1), then 经营信息 (2), then 产权信息 (3). After
        // the third click the same button reads 保存.
        for (String step : new String[]{"房源位置", "经营信息", "产权信息"}) {
            add.findViewById(R.id.addhouse_btn_ok).performClick();
            assertEquals(step, tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        }
        assertEquals("保存", text(add, R.id.addhouse_btn_ok));
        add.findViewById(R.id.addhouse_btn_ok).performClick();
        // Saving is a server round trip, so the test waits for the wizard to finish before reading
        // the toast and the result code.
        Ui.until(add::isFinishing);
        assertEquals("房源添加成功", Ui.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Map<String, Object> h = mine().get(0);
        assertEquals("海景房", h.get("net_house_name"));
        // A freshly saved house has is_check 1. submitForReview shows it becoming 2 after 提交审核.
        assertEquals(1, h.get("is_check"));
        Ui.back(main, request, add); // back on the list, which reloads
        RecyclerView list = main.findViewById(R.id.rooms_recycler);
        // The list reloads asynchronously, so the test polls until the adapter exists and holds
        // the one new house.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** Cover and photos from the image picker; saving uploads each photo. */
    @Test
    public void overviewStepPicksCoverAndPhotos() throws Exception {
        // Ui.picture registers named images. Ui.pick later answers the image picker with them.
        Ui.picture("a.jpg");
        Ui.picture("b.jpg");
        AddHouseActivity add = wizard(newHouse());
        type(add, R.id.add_house_name, "山景房");
        type(add, R.id.add_house_introduce, "近山");
        add.findViewById(R.id.add_house_fimv).performClick();
        Ui.pick(add, "a.jpg");
        assertNotNull(((ImageView) add.findViewById(R.id.add_house_fimv)).getDrawable());
        GridView grid = add.findViewById(R.id.add_house_gv);
        // In an empty grid, cell 0 is the add cell. Clicking it opens the picker for several
        // images.
        cell(grid, 0).performClick();
        Ui.pick(add, "a.jpg", "b.jpg");
        assertEquals(3, grid.getAdapter().getCount()); // two photos and the add cell
        add.findViewById(R.id.title_keep).performClick();
        // The upload toast comes before the success toast, so uploading the photos is its own step
        // of saving.
        assertEquals("开始上传房源图片", Ui.toast());
        Ui.until(add::isFinishing);
        assertEquals("房源添加成功", Ui.toast());
        Map<String, Object> h = mine().get(0);
        assertEquals("近山", h.get("house_basic_declare"));
        assertTrue(h.get("head_pic").toString().length() > 0);
        // Each picked photo becomes one row on the server for the new house, so two picks give two
        // rows.
        assertEquals(2, HouseRoutes.photos(store, h.get("net_house_id")).size());
    }

    /** Region from the address picker, street and room; the map is centred on the address. */
    @Test
    @Config(shadows = HousesTest.Geo.class)
    public void locationStep() {
        AddHouseActivity add = wizard(newHouse());
        type(add, R.id.add_house_name, "湖景房");
        ((TabLayout) add.findViewById(R.id.addhouse_tabLayout)).getTabAt(1).select();
        type(add, R.id.add_house_dress1, "北山街1号");
        type(add, R.id.add_house_roomid, "301");
        // The address picker asks three times, for province, city and district, and the field
        // shows the three joined with no separator.
        add.findViewById(R.id.add_house_dress).performClick();
        Ui.choose("浙江省");
        Ui.choose("杭州市");
        Ui.choose("西湖区");
        assertEquals("浙江省杭州市西湖区", text(add, R.id.add_house_dress));
        MapView map = add.findViewById(R.id.addhouse_dress_bmap);
        // The map is moved asynchronously after the Geo shadow geocodes the address. 30.25 is the
        // latitude Geo returns for every name.
        Ui.until(() -> map.getMap().getMapStatus().target != null);
        assertEquals(30.25, map.getMap().getMapStatus().target.latitude, 0.001);
        add.findViewById(R.id.title_keep).performClick();
        Ui.until(add::isFinishing);
        Map<String, Object> h = mine().get(0);
        // The picked region, the typed street and the room number are each stored in a separate
        // field.
        assertEquals("浙江省杭州市西湖区 北山街1号 301", h.get("net_house_provinces") + " " + h.get("net_house_addr") + " " + h.get("room_id"));
    }

    /** Rent type, house type, rooms and beds, facilities, prices. */
    @Test
    public void operatingStep() {
        AddHouseActivity add = wizard(newHouse());
        type(add, R.id.add_house_name, "民宿");
        ((TabLayout) add.findViewById(R.id.addhouse_tabLayout)).getTabAt(2).select();
        add.findViewById(R.id.add_abed_box).performClick();
        add.findViewById(R.id.add_ahouse_box).performClick();
        // Clicking the second box leaves the first one unticked, even though it was ticked before,
        // so the two rent-type boxes don't stay ticked together.
        assertFalse(((CheckBox) add.findViewById(R.id.add_abed_box)).isChecked());
        add.findViewById(R.id.add_house_type).performClick();
        Ui.choose("乡村民宿");
        assertEquals("乡村民宿", text(add, R.id.add_house_type));
        // Trace of the counters: two bedroom taps give 2, one big-bed tap gives 1, and two canlive
        // taps minus one give 1. That is the "2 1 1" checked next.
        add.findViewById(R.id.addhouse_add_bedroom).performClick();
        add.findViewById(R.id.addhouse_add_bedroom).performClick();
        add.findViewById(R.id.addhouse_add_bigbed).performClick();
        add.findViewById(R.id.addhouse_add_canlive).performClick();
        add.findViewById(R.id.addhouse_add_canlive).performClick();
        add.findViewById(R.id.addhouse_lost_canlive).performClick();
        assertEquals("2 1 1", text(add, R.id.addhouse_bedroom_num) + " " + text(add, R.id.addhouse_bigbed_num) + " " + text(add, R.id.addhouse_canlive_num));
        // The facilities grid is looked up inside the fragment tagged "f3" because the overview
        // step's photo grid uses the same id, add_house_gv. add.findViewById would find that one
        // instead.
        GridView facilities = add.getSupportFragmentManager().findFragmentByTag("f3").getView().findViewById(R.id.add_house_gv);
        ((CheckBox) cell(facilities, 2).findViewById(R.id.item_device_box)).performClick(); // 空调
        type(add, R.id.add_house_area, "80");
        type(add, R.id.add_house_price1, "200");
        type(add, R.id.add_house_price2, "300");
        add.findViewById(R.id.title_keep).performClick();
        Ui.until(add::isFinishing);
        Map<String, Object> h = mine().get(0);
        // The counters land in comma lists: 2 bedrooms is the first figure of house_layout, and 1
        // big bed is the first figure of house_bed. canlive is stored as reside_num_max 1. The
        // ticked cell at index 2 is stored as "3,".
        assertEquals("1 乡村民宿 2,0,0,0,0,0 1,0,0,0,0,0,0 1 3, 80 200 300", String.join(" ", fields(h, "house_rentout_type",
                "house_type", "house_layout", "house_bed", "reside_num_max", "house_facility", "house_acreage", "price_common", "price_holiday")));
    }

    /** Source, owner, nation, ID, certificate and its photo, company. */
    @Test
    public void propertyStep() throws Exception {
        Ui.picture("cert.jpg");
        AddHouseActivity add = wizard(newHouse());
        type(add, R.id.add_house_name, "公寓");
        ((TabLayout) add.findViewById(R.id.addhouse_tabLayout)).getTabAt(3).select();
        add.findViewById(R.id.add_house_comefrom).performClick();
        Ui.choose("自营");
        add.findViewById(R.id.add_house_property_type).performClick();
        Ui.choose("企业");
        add.findViewById(R.id.add_house_property_nation).performClick();
        Ui.choose("回族");
        add.findViewById(R.id.add_house_property_idtype).performClick();
        Ui.choose("护照");
        // Each dialog choice is shown as the text that was picked, even where the stored value is
        // a code.
        assertEquals("自营 企业 回族 护照", text(add, R.id.add_house_comefrom) + " " + text(add, R.id.add_house_property_type)
                + " " + text(add, R.id.add_house_property_nation) + " " + text(add, R.id.add_house_property_idtype));
        type(add, R.id.add_house_property_name, "张三");
        type(add, R.id.add_house_property_idnum, "E1234567");
        type(add, R.id.add_house_property_phone, "13700000000");
        type(add, R.id.add_house_property_zhengshunum, "浙2020");
        type(add, R.id.add_house_property_companyname, "某公司");
        type(add, R.id.add_house_property_socialcode, "91330100");
        add.findViewById(R.id.add_house_property_imv).performClick();
        Ui.pick(add, "cert.jpg");
        ImageView cert = add.findViewById(R.id.add_house_property_imv);
        // The certificate image is loaded asynchronously, so the test waits until it is drawn
        // before saving.
        Ui.until(() -> cert.getDrawable() != null);
        add.findViewById(R.id.title_keep).performClick();
        Ui.until(add::isFinishing);
        Map<String, Object> h = mine().get(0);
        // 自营 is stored as "2" and 企业 as "2", while the nation and ID type are stored as their
        // text.
        assertEquals("2 2 回族 护照 张三 E1234567 13700000000 浙2020 某公司 91330100", String.join(" ", fields(h, "house_source",
                "house_property_type", "house_property_nation", "house_property_id_type", "house_property_name", "house_property_id_num",
                "house_property_phone", "no_property_credentice_id", "house_property_unit_name", "house_property_legal_person_id")));
        // The certificate photo is sent along with the house instead of as a separate photo row.
        assertTrue(h.get("house_property_photo").toString().length() > 0);
    }

    /** A saved photo's delete mark removes it from the grid and from the server. */
    @Test
    public void deleteSavedPhoto() {
        // Two photos are seeded, so the grid reaches three cells: two photos and the add cell.
        String id = seed("海景房");
        photo(id);
        photo(id);
        // Opens the wizard the way HouseInfo's step 1 edit does, with the house id, so the saved
        // photos load into the grid.
        AddHouseActivity add = wizard(edit(id, 1));
        GridView grid = add.findViewById(R.id.add_house_gv);
        Ui.until(() -> grid.getAdapter().getCount() == 3);
        // The delete mark on a saved photo deletes it on the server right away, without waiting
        // for 保存.
        cell(grid, 0).findViewById(R.id.item_images_del).performClick();
        Ui.until(() -> grid.getAdapter().getCount() == 2);
        // One of the two seeded photo rows is left.
        assertEquals(1, HouseRoutes.photos(store, id).size());
    }

    /** 房源 › a row opens its summary and review state. */
    @Test
    public void houseSummary() {
        // The empty house_property_type comes after seed's default "1", so only the property
        // section is incomplete and shows 待完善 while the others show 已完成.
        String id = seed("海景房", "net_house_addr", "长安街1号", "house_property_type", "");
        MainActivity main = housesTab();
        RecyclerView list = main.findViewById(R.id.rooms_recycler);
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Ui.row(list, 0).performClick();
        Intent next = Ui.next(main);
        // The list passes the house id as the extra "houseid", which HouseInfo reads.
        assertEquals(id, next.getStringExtra("houseid"));
        HouseInfoActivity info = Ui.open(next);
        // HouseInfo fills in after its request returns, so the test waits for the address text.
        Ui.until(() -> text(info, R.id.houseinfo_dress).length() > 0);
        assertEquals("海景房 长安街1号 整套出租 乡村民宿 自营", text(info, R.id.houseinfo_name) + " " + text(info, R.id.houseinfo_dress)
                + " " + text(info, R.id.houseinfo_operate_tv) + " " + text(info, R.id.houseinfo_property_tv));
        assertEquals("已完成 已完成 已完成 待完善", text(info, R.id.houseinfo_state) + " " + text(info, R.id.houseinfo_position_state)
                + " " + text(info, R.id.houseinfo_operate_state) + " " + text(info, R.id.houseinfo_property_state));
        // A house with is_check 1 can still be submitted, so the submit button shows.
        assertEquals(View.VISIBLE, info.findViewById(R.id.houseinfo_submit_tv).getVisibility()); // 待审核
    }

    /** HouseInfo › 经营信息 opens the wizard on that step, filled; the change is saved and shown. */
    @Test
    public void editOneSection() {
        // The nation belongs to a step other than 经营信息. The test uses it to check that the wizard
        // loads every step and that saving one step keeps the others' values.
        String id = seed("海景房", "house_property_nation", "回族");
        photo(id);
        HouseInfoActivity info = houseInfo(id);
        info.findViewById(R.id.houseinfo_operate).performClick();
        Intent next = Ui.next(info);
        AddHouseActivity add = wizard(next);
        assertEquals("修改房源", text(add, R.id.title_name));
        // The wizard fills in asynchronously in edit mode. A price of "200" shows the seeded house
        // has loaded.
        Ui.until(() -> text(add, R.id.add_house_price1).equals("200"));
        TabLayout tabs = add.findViewById(R.id.addhouse_tabLayout);
        assertEquals("经营信息", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        assertEquals("乡村民宿 2 回族", text(add, R.id.add_house_type) + " " + text(add, R.id.addhouse_bedroom_num)
                + " " + text(add, R.id.add_house_property_nation));
        // Toggling the rent-type box is the one change. After saving, HouseInfo's operating
        // summary begins with 合租.
        add.findViewById(R.id.add_abed_box).performClick();
        add.findViewById(R.id.title_keep).performClick();
        Ui.until(add::isFinishing);
        assertEquals("房源添加成功", Ui.toast());
        Ui.back(info, next, add);
        Ui.until(() -> text(info, R.id.houseinfo_operate_tv).startsWith("合租"));
        Map<String, Object> h = store.table("houses").get(id);
        assertEquals("回族 200", h.get("house_property_nation") + " " + h.get("price_common"));
        // Editing a section leaves the house's stored photos as they were.
        assertEquals(1, HouseRoutes.photos(store, id).size());
    }

    /** 提交审核 puts the house under review; it can't be saved then. */
    @Test
    public void submitForReview() {
        String id = seed("海景房");
        HouseInfoActivity info = houseInfo(id);
        info.findViewById(R.id.houseinfo_submit_tv).performClick();
        // Success is shown by the submit button being hidden, which is checked before the toast.
        Ui.until(() -> info.findViewById(R.id.houseinfo_submit_tv).getVisibility() == View.GONE);
        assertEquals("提交审核成功", Ui.toast());
        // After 提交审核 the house has is_check 2.
        assertEquals(2, store.table("houses").get(id).get("is_check"));
        info.findViewById(R.id.houseinfo_general).performClick();
        AddHouseActivity add = wizard(Ui.next(info));
        Ui.until(() -> text(add, R.id.add_house_name).length() > 0);
        add.findViewById(R.id.title_keep).performClick();
        // While the house is under review, the wizard refuses to save, even with all fields
        // loaded.
        Ui.toast("房源审核中，无法对房源信息进行保存");
    }

    /** 删除 › 确定 deletes the house. */
    @Test
    public void deleteHouse() {
        String id = seed("海景房");
        photo(id);
        HouseInfoActivity info = houseInfo(id);
        info.findViewById(R.id.houseinfo_del_tv).performClick();
        // 删除 asks first. The dialog is the most recent one Robolectric saw.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("是否删除房源？", ((TextView) d.findViewById(R.id.messaga_tv)).getText().toString());
        d.findViewById(R.id.ok_tv).performClick();
        Ui.until(info::isFinishing);
        assertEquals("房源删除成功", Ui.toast());
        assertTrue(mine().isEmpty());
        // Deleting the house also removes its photo rows.
        assertTrue(HouseRoutes.photos(store, id).isEmpty());
    }

    /** 房源 › menu › 创建 › tick a house › 创建: the wizard opens filled and saves a new house. */
    @Test
    public void copyHouse() {
        String id = seed("海景房");
        photo(id);
        MainActivity main = housesTab();
        RecyclerView list = main.findViewById(R.id.rooms_recycler);
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        main.findViewById(R.id.rooms_pop).performClick();
        Ui.popup(R.id.pop_houses_copy);
        // After 创建 is picked from the menu, clicking a row ticks that house for copying and
        // doesn't open it.
        Ui.row(list, 0).performClick();
        main.findViewById(R.id.f3_house_creat).performClick();
        Intent next = Ui.next(main);
        // The "Activity" extra "findActivity" is how the wizard is started for a copy. newHouse
        // uses "getActivity" instead.
        assertEquals("findActivity", next.getStringExtra("Activity"));
        AddHouseActivity add = wizard(next);
        Ui.until(() -> text(add, R.id.add_house_name).equals("海景房"));
        type(add, R.id.add_house_name, "海景房2");
        add.findViewById(R.id.title_keep).performClick();
        Ui.until(add::isFinishing);
        assertEquals("房源添加成功", Ui.toast());
        // mine() lists oldest first, so the copy is at index 1, after the original.
        Map<String, Object> copy = mine().get(1);
        assertEquals("海景房2 乡村民宿 200", String.join(" ", fields(copy, "net_house_name", "house_type", "price_common")));
        // The copy gets its own photo row, and the original keeps its own one.
        assertEquals(1, HouseRoutes.photos(store, copy.get("net_house_id")).size());
        assertEquals(1, HouseRoutes.photos(store, id).size());
    }

    /** HouseInfo › menu › 房源预览 shows the house with today's price; 分享 hands a WeChat card to the SDK. */
    @Test
    public void previewAndShare() {
        String id = seed("海景房", "house_basic_declare", "近海");
        photo(id);
        // dayPrices rows are keyed "houseId|date". Today's 188 is shown instead of the seed's
        // price_common of 200.
        store.table("dayPrices").put(id + "|" + LocalDate.now(), new HashMap<>(Map.of("net_house_id", id, "price", "188")));
        HouseInfoActivity info = houseInfo(id);
        info.findViewById(R.id.title_pop).performClick();
        Ui.popup(R.id.pop_house_preview);
        HousePreviewActivity preview = Ui.follow(info);
        Ui.until(() -> text(preview, R.id.housepreview_name).equals("海景房"));
        assertEquals("¥188 近海", text(preview, R.id.housepreview_price) + " " + text(preview, R.id.housepreview_describe));
        GridView features = preview.findViewById(R.id.house_preview_gv);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < features.getAdapter().getCount(); i++) {
            shown.append(((TextView) cell(features, i).findViewById(R.id.item_preview_tv)).getText()).append(' ');
        }
        // Worked from seed's defaults: rent type "1" shows as 整套出租, and reside_num_max 3 as 宜住3人.
        // house_bed "1,0,1,…" sums to 2张床, layout "2,1,1,1" shows as 2室1厅1卫1厨, and source "2" as
        // 自营.
        assertEquals("整套出租 宜住3人 2张床 2室1厅1卫1厨 自营 ", shown.toString());
        // The address is seed's province text "北京市东城区" joined directly with "长安街1号".
        assertEquals("北京市东城区长安街1号", text(preview, R.id.house_preview_dress));
        preview.findViewById(R.id.share_houseinfo).performClick();
        Intent wx = Ui.next(preview);
        // Sharing is checked through the intent handed to the WeChat SDK, which targets WeChat's
        // package.
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        assertEquals("房源概览 海景房", wx.getStringExtra("_wxobject_title") + " " + wx.getStringExtra("_wxobject_description"));
        // The shared link ends with the house id and the operator's phone as query parameters.
        assertTrue(wx.getStringExtra("_wxwebpageobject_webpageUrl").endsWith("net_house_id=" + id + "&phone=" + op.phone));
    }

    /** The located city's places, another city from the city picker, or a typed suggestion go back to the form. */
    @Test
    @Config(shadows = HousesTest.Geo.class)
    public void pickResidenceAddress() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off and the network provider on, the location comes from the network provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false); // GPS off: a network fix
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        // The screen's location comes from this last known fix, at 30.25, 120.15.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        AddDreassActivity a = Ui.open(AddDreassActivity.class);
        // The screen requests its permissions with code 123, the same code passed to
        // onRequestPermissionsResult below.
        assertEquals(123, shadowOf(a).getLastRequestedPermission().requestCode);
        // new int[4] is four zeros, and 0 is PackageManager.PERMISSION_GRANTED, so all four
        // permissions count as granted.
        a.onRequestPermissionsResult(123, perms, new int[4]); // the user allows
        RecyclerView list = a.findViewById(R.id.adddress_recycler);
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The city comes from Geo's reverse lookup, which always answers 杭州市.
        assertEquals("选择居住地址 杭州市", text(a, R.id.title_name) + " " + text(a, R.id.adddress_location_tv));
        a.findViewById(R.id.adddress_location_tv).performClick();
        Intent req = Ui.next(a);
        CityPickerActivity cities = Ui.open(req);
        // The city picker's list has no id the test can use, so it is taken as the first child of
        // the content view.
        ListView cityList = (ListView) ((ViewGroup) cities.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("杭州市", cityList.getItemAtPosition(0));
        cityList.performItemClick(null, 1, 1); // 北京市
        // Ui.back delivers the picker's result, and the screen then reloads places for 北京市.
        Ui.back(a, req, cities);
        Ui.until(() -> text(a, R.id.adddress_location_tv).equals("北京市"));
        type(a, R.id.adddress_et_search, "金融街");
        // The typed text is answered with one suggestion titled 金融街. The test polls until that one
        // row is drawn.
        Ui.until(() -> list.getAdapter().getItemCount() == 1 && "金融街".equals(text(Ui.row(list, 0), R.id.item_title_tv)));
        Ui.row(list, 0).performClick();
        assertTrue(a.isFinishing());
        // The picked place goes back to the form as the "name" and "dress" extras of the result.
        assertEquals("金融街 北京市", shadowOf(a).getResultIntent().getStringExtra("name") + " " + shadowOf(a).getResultIntent().getStringExtra("dress"));
    }

    /** 首页 › 点击选择房源 lists my houses; typing filters them; a row goes back to the home tab. */
    @Test
    public void pickOneOfMyHouses() {
        seed("海景房");
        String id = seed("山景房");
        MainActivity main = Ui.open(MainActivity.class);
        Ui.settle();
        main.findViewById(R.id.home_chose_tv).performClick();
        Intent req = Ui.next(main);
        Search_House_Activity search = Ui.open(req);
        RecyclerView list = search.findViewById(R.id.house_recycler);
        // Both seeded houses are listed before any filter is typed.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        type(search, R.id.search_et_text, "山");
        Ui.until(() -> list.getAdapter().getItemCount() == 1);
        // Clearing the field and then typing again starts two searches close together. Only the
        // last one's answer may fill the list.
        type(search, R.id.search_et_text, "");
        type(search, R.id.search_et_text, "山"); // a quick change: only the newest answer shows
        Ui.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        Ui.row(list, 0).performClick();
        // The picked house's id comes back as the result's "house_id".
        assertEquals(id, shadowOf(search).getResultIntent().getStringExtra("house_id"));
        Ui.back(main, req, search);
        // The home tab shows the picked house's name in place of its prompt.
        assertEquals("山景房", text(main, R.id.home_chose_tv));
    }

    /** 待入住 order › 更换房间 lists the rooms free that night; one is picked and confirmed. */
    @Test
    public void moveOrderToFreeRoom() {
        String a = seed("A房"), b = seed("B房"), c = seed("C房");
        // order's booking on A covers tonight and one more night. other's booking on C covers
        // tonight, so C is taken, A is the order's own room and only B is offered.
        String order = order(a, "13700000001", 1), other = order(c, "13700000002", 0);
        Wait_into_OrderActivity wait = Ui.open(Ui.orderScreen(Wait_into_OrderActivity.class, order));
        Ui.until(() -> text(wait, R.id.wait_house_name).equals("A房"));
        wait.findViewById(R.id.wait_change_btn).performClick();
        Intent req = Ui.next(wait);
        Change_House_Activity change = Ui.open(req);
        RecyclerView list = change.findViewById(R.id.house_recycler);
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1); // B: A is this order's, C is taken
        Ui.row(list, 0).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The confirm message names the order's phone and both rooms.
        assertEquals("是否将手机号13700000001的订单从房间A房换到房间B房?", ((TextView) d.findViewById(R.id.messaga_tv)).getText().toString());
        d.findViewById(R.id.ok_tv).performClick();
        Ui.until(change::isFinishing);
        assertEquals("13700000001的客户换房成功", Ui.toast());
        // The move is stored on the order as its new house id.
        assertEquals(b, store.table("orders").get(order).get("net_house_id"));
        Ui.back(wait, req, change);
        // Back on the order screen, the room name is shown as B房 without the test reloading.
        assertEquals("B房", text(wait, R.id.wait_house_name));
    }

    /** After looking at a house under review, a new house is still saved. */
    @Test
    public void newHouseAfterViewingOneUnderReview() {
        // A house under review has is_check 2. Viewing it must not stop a new, unrelated house
        // from being saved.
        houseInfo(seed("审核房", "is_check", 2));
        AddHouseActivity add = wizard(newHouse());
        type(add, R.id.add_house_name, "新房");
        add.findViewById(R.id.title_keep).performClick();
        Ui.until(add::isFinishing);
        assertEquals("房源添加成功", Ui.toast());
    }

    // ---- checks and error paths ----

    /** The wizard wants a name; what the server refuses is shown. */
    @Test
    public void wizardChecksAndRefusals() throws Exception {
        AddHouseActivity add = wizard(newHouse());
        add.findViewById(R.id.addhouse_btn_ok).performClick();
        assertEquals("请输入房源名称", Ui.toast());
        // A missing name keeps the wizard on the first tab, and 保存 checks the same rule.
        assertEquals(0, ((TabLayout) add.findViewById(R.id.addhouse_tabLayout)).getSelectedTabPosition());
        add.findViewById(R.id.title_keep).performClick();
        assertEquals("请输入房源名称", Ui.toast());
        type(add, R.id.add_house_name, "海景房");
        // Replacing both stored credentials with "expired" makes the next request fail, and the
        // app shows its login-expired message.
        new SharedPreferencesUtil(add).put("skey", "expired");
        new SharedPreferencesUtil(add).put("Authorization", "expired");
        add.findViewById(R.id.title_keep).performClick();
        Ui.toast("登录已失效，请重新登录");
        // With the credentials still replaced, a picked photo makes the save fail at the photo
        // upload. The failure names the photo's place, counting from 1.
        Ui.picture("c.jpg");
        cell(add.findViewById(R.id.add_house_gv), 0).performClick();
        Ui.pick(add, "c.jpg");
        add.findViewById(R.id.title_keep).performClick();
        Ui.toast("第1张房源照片添加失败");
        assertFalse(add.isFinishing());
        // None of the failed attempts left a house on the server.
        assertTrue(mine().isEmpty());
    }

    /** HouseInfo: a house gone from the server, and a delete the user cancels. */
    @Test
    public void houseInfoRefusalAndCancel() {
        String id = seed("海景房");
        HouseInfoActivity info = houseInfo(id);
        info.findViewById(R.id.houseinfo_del_tv).performClick();
        // Cancelling the dialog leaves the house in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.canale_tv).performClick();
        assertEquals(1, mine().size());
        // The row is removed behind the screen's back, so the next request gets the server's
        // not-found answer.
        store.table("houses").remove(id);
        info.findViewById(R.id.houseinfo_submit_tv).performClick();
        Ui.toast("房源不存在");
        // A refused submit leaves the button visible.
        assertEquals(View.VISIBLE, info.findViewById(R.id.houseinfo_submit_tv).getVisibility());
    }

    /** The pickers with nothing to offer (the rows shown before go), and a room taken before the change is confirmed. */
    @Test
    public void emptyPickersAndTakenRoom() {
        String a = seed("A房"), b = seed("B房");
        Search_House_Activity search = Ui.open(Search_House_Activity.class);
        Ui.until(() -> Ui.shows(search, "B房"));
        type(search, R.id.search_et_text, "无此房");
        Ui.toast("请添加房源");
        // A search with no match clears the rows shown before, as well as showing the toast.
        assertFalse(Ui.shows(search, "A房"));

        String order = order(a, "13700000001", 0);
        Wait_into_OrderActivity wait = Ui.open(Ui.orderScreen(Wait_into_OrderActivity.class, order));
        Ui.until(() -> text(wait, R.id.wait_house_name).equals("A房"));
        wait.findViewById(R.id.wait_change_btn).performClick();
        Intent req = Ui.next(wait);
        Change_House_Activity change = Ui.open(req);
        RecyclerView list = change.findViewById(R.id.house_recycler);
        // At first only B is free: A is this order's own room.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // B is booked after the list has loaded, so the list still offers it.
        order(b, "13700000002", 0); // booked meanwhile
        Ui.row(list, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        Ui.toast("该房间在入住期间已有订单");
        // The refused move leaves the order on A.
        assertEquals(a, store.table("orders").get(order).get("net_house_id"));
        type(change, R.id.search_et_text, "B");
        Ui.toast("没有空闲房源");
        // A search with no free match clears the rows shown before.
        assertFalse(Ui.shows(change, "B房"));
    }

    // ---- helpers ----

    /** The main screen on its 房源 tab. */
    static MainActivity housesTab() {
        MainActivity main = Ui.open(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(2).select();
        Ui.settle();
        return main;
    }

    /** The intent 房源 › + starts. */
    static Intent newHouse() {
        // These are the extras the + button on 房源 passes when it opens the wizard for a new house.
        return new Intent(RuntimeEnvironment.getApplication(), AddHouseActivity.class)
                .putExtra("Activity", "getActivity").putExtra("type", "");
    }

    /**
     * Opens the wizard and lets its tabs, fragments and any loading settle before the test touches
     * them.
     */
    static AddHouseActivity wizard(Intent intent) {
        AddHouseActivity add = Ui.open(intent);
        Ui.settle();
        return add;
    }

    /** HouseInfo › 修改: the wizard on step n (1-4) of the house. */
    static Intent edit(String id, int n) {
        // The "Activity" extra carries the step number, e.g. "HouseInfoActivity1" for step 1.
        // "type" "update" makes the wizard load and save an existing house.
        return new Intent(RuntimeEnvironment.getApplication(), AddHouseActivity.class)
                .putExtra("Activity", "HouseInfoActivity" + n).putExtra("houseid", id).putExtra("type", "update");
    }

    /** HouseInfo as 房源's list starts it, once loaded. */
    static HouseInfoActivity houseInfo(String id) {
        // These are the extras the 房源 list passes. The name is left empty because HouseInfo fills
        // it in from the server.
        HouseInfoActivity info = Ui.open(new Intent(RuntimeEnvironment.getApplication(), HouseInfoActivity.class)
                .putExtra("housename", "").putExtra("houseid", id));
        // Returns only after the house has loaded, so callers can click its buttons straight away.
        Ui.until(() -> text(info, R.id.houseinfo_name).length() > 0);
        return info;
    }

    /**
     * Keys that seed sends blank first, so the seeded house carries the same set of fields the
     * wizard would send.
     */
    static final String FIELDS = "net_house_provinces net_house_addr room_id house_basic_declare head_pic house_acreage "
            + "house_facility house_property_name house_property_id_type house_property_id_num house_property_nation "
            + "house_property_phone no_property_credentice_id house_property_unit_name house_property_legal_person_id "
            + "house_property_photo lock_type";

    /** A saved house of this account, as the wizard would have sent it (filled except the owner's details). */
    String seed(String name, Object... kv) {
        // The key/value list is built in three parts: the blank fields, then seed's defaults, then
        // the caller's own pairs.
        List<Object> fields = new ArrayList<>();
        for (String k : FIELDS.split(" ")) fields.addAll(List.of(k, ""));
        fields.addAll(List.of("is_check", 1, "net_house_provinces", "北京市东城区", "net_house_addr", "长安街1号",
                "house_rentout_type", "1", "house_type", "乡村民宿", "house_layout", "2,1,1,1,0,0", "house_bed", "1,0,1,0,0,0,0",
                "reside_num_max", "3", "price_common", "200", "price_holiday", "300", "house_source", "2", "house_property_type", "1"));
        // The caller's pairs come last, after the defaults for the same keys. houseSummary and
        // newHouseAfterViewingOneUnderReview rely on this to replace house_property_type and
        // is_check.
        fields.addAll(Arrays.asList(kv));
        return (String) Ui.house(op, name, fields.toArray()).get("net_house_id");
    }

    /** A photo of the house on the server. */
    void photo(String houseId) {
        // The photo is a small real JPEG stored as Base64 text under house_photo, tied to the
        // house by its net_house_id.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        Map<String, Object> p = new HashMap<>();
        p.put("net_house_id", houseId);
        p.put("house_photo", Base64.getEncoder().encodeToString(out.toByteArray()));
        store.insert("housePhotos", "id", p);
    }

    /** A booked ("wait") order of the house for tonight and `nights` more, with one guest. */
    String order(String houseId, String phone, int nights) {
        // The stay runs from today until today plus nights + 1. For example, nights 0 checks out
        // tomorrow, which is one night, tonight.
        return (String) Ui.order(store.table("houses").get(houseId), "wait", LocalDate.now(), LocalDate.now().plusDays(nights + 1),
                List.of(Ui.guest("李四", phone, "wait")), "money", "200", "order_house_password", "",
                "orders_date", LocalDate.now() + " 09:00:00").get("order_id");
    }

    /** The account's houses, oldest first. */
    List<Map<String, Object>> mine() {
        // The houses the server shows this operator, read straight from the store.
        return HouseRoutes.visible(store, op);
    }

    static List<String> fields(Map<String, Object> h, String... keys) {
        // String.valueOf turns a missing key into "null" instead of throwing, so a wrong
        // expectation fails as a mismatched string.
        return Arrays.stream(keys).map(k -> String.valueOf(h.get(k))).collect(Collectors.toList());
    }

    /** Android's geocoder, as a geocoding service would answer: every address is at the West Lake. */
    @Implements(Geocoder.class)
    public static class Geo {
        @Implementation
        protected static boolean isPresent() {
            // It reports a geocoder as present, so the app's code paths that check for one take
            // the geocoding branch.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("浙江省");
            a.setLocality("杭州市");
            return Collections.singletonList(a);
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            Address a = new Address(Locale.CHINA);
            a.setLatitude(30.25);
            a.setLongitude(120.15);
            listener.onGeocode(Collections.singletonList(a));
        }
    }

    /** Row i of a list or grid as its adapter draws it. */
    static View cell(AdapterView<?> list, int i) {
        // It asks the adapter to draw cell i with no recycled view, so the view returned isn't the
        // one shown in the list. Clicks on it run whatever listeners the adapter set on it.
        return list.getAdapter().getView(i, null, list);
    }
}
