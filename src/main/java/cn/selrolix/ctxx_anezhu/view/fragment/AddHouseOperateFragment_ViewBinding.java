/*
 * Wires the fixed set of views in the add-house operate layout into fields of
 * AddHouseOperateFragment and later releases them. The constructor looks up every view by resource
 * id inside the given root view and assigns it to the fragment, and unbind() sets those same
 * fields back to null. The two calls are meant to be paired once per binding: construct after the
 * layout is inflated, unbind when the view is torn down. The target field is the only state, and
 * clearing it is what makes a second unbind() fail.
 */
package cn.selrolix.ctxx_anezhu.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.widget.MyGridView;

/**
 * Holds one binding between one fragment instance and one inflated view tree, implementing
 * ButterKnife's Unbinder so the fragment can release it through that interface.
 */
public class AddHouseOperateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind() call, then null; that null is how a
   * repeated unbind() is detected, so nothing else should reset it.
   */
  private AddHouseOperateFragment target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, which searches source for the id and casts to
   * the given class, throwing IllegalStateException if the id is absent or the view has another
   * type; the quoted field name only feeds that error message. The layout must therefore contain
   * every id below with a matching widget class. Assignments run top to bottom, so a failure
   * partway leaves the earlier fields set and the later ones untouched.
   */
  public AddHouseOperateFragment_ViewBinding(AddHouseOperateFragment target, View source) {
    this.target = target;

    // Three check boxes come first, followed by a text view for the house type.
    target.addAhouseBox = Utils.findRequiredViewAsType(source, R.id.add_ahouse_box, "field 'addAhouseBox'", CheckBox.class);
    target.addAroomBox = Utils.findRequiredViewAsType(source, R.id.add_aroom_box, "field 'addAroomBox'", CheckBox.class);
    target.addAbedBox = Utils.findRequiredViewAsType(source, R.id.add_abed_box, "field 'addAbedBox'", CheckBox.class);
    target.addHouseType = Utils.findRequiredViewAsType(source, R.id.add_house_type, "field 'addHouseType'", TextView.class);
    // From here the views come in repeating groups of three per item (bedroom, toilet, living
    // room, study, kitchen, balcony): a "Lost" RelativeLayout, a "Num" TextView and an "Add"
    // RelativeLayout. Adding an item to the layout means adding all three lookups here and the
    // matching nulls in unbind().
    target.addhouseLostBedroom = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_bedroom, "field 'addhouseLostBedroom'", RelativeLayout.class);
    target.addhouseBedroomNum = Utils.findRequiredViewAsType(source, R.id.addhouse_bedroom_num, "field 'addhouseBedroomNum'", TextView.class);
    target.addhouseAddBedroom = Utils.findRequiredViewAsType(source, R.id.addhouse_add_bedroom, "field 'addhouseAddBedroom'", RelativeLayout.class);
    target.addhouseLostToilet = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_toilet, "field 'addhouseLostToilet'", RelativeLayout.class);
    target.addhouseToiletNum = Utils.findRequiredViewAsType(source, R.id.addhouse_toilet_num, "field 'addhouseToiletNum'", TextView.class);
    target.addhouseAddToilet = Utils.findRequiredViewAsType(source, R.id.addhouse_add_toilet, "field 'addhouseAddToilet'", RelativeLayout.class);
    target.addhouseLostLivingroom = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_livingroom, "field 'addhouseLostLivingroom'", RelativeLayout.class);
    target.addhouseLivingroomNum = Utils.findRequiredViewAsType(source, R.id.addhouse_livingroom_num, "field 'addhouseLivingroomNum'", TextView.class);
    target.addhouseAddLivingroom = Utils.findRequiredViewAsType(source, R.id.addhouse_add_livingroom, "field 'addhouseAddLivingroom'", RelativeLayout.class);
    target.addhouseLostStudy = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_study, "field 'addhouseLostStudy'", RelativeLayout.class);
    target.addhouseStudyNum = Utils.findRequiredViewAsType(source, R.id.addhouse_study_num, "field 'addhouseStudyNum'", TextView.class);
    target.addhouseAddStudy = Utils.findRequiredViewAsType(source, R.id.addhouse_add_study, "field 'addhouseAddStudy'", RelativeLayout.class);
    target.addhouseLostKitchen = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_kitchen, "field 'addhouseLostKitchen'", RelativeLayout.class);
    target.addhouseKitchenNum = Utils.findRequiredViewAsType(source, R.id.addhouse_kitchen_num, "field 'addhouseKitchenNum'", TextView.class);
    target.addhouseAddKitchen = Utils.findRequiredViewAsType(source, R.id.addhouse_add_kitchen, "field 'addhouseAddKitchen'", RelativeLayout.class);
    target.addhouseLostBalcony = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_balcony, "field 'addhouseLostBalcony'", RelativeLayout.class);
    target.addhouseBalconyNum = Utils.findRequiredViewAsType(source, R.id.addhouse_balcony_num, "field 'addhouseBalconyNum'", TextView.class);
    target.addhouseAddBalcony = Utils.findRequiredViewAsType(source, R.id.addhouse_add_balcony, "field 'addhouseAddBalcony'", RelativeLayout.class);
    // The area input is an EditText, so unlike the Num fields it takes typed text; it sits between
    // the room groups and the bed groups.
    target.addHouseArea = Utils.findRequiredViewAsType(source, R.id.add_house_area, "field 'addHouseArea'", EditText.class);
    // The same Lost/Num/Add grouping repeats for the bed and capacity items, ending with canlive.
    target.addhouseLostBigbed = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_bigbed, "field 'addhouseLostBigbed'", RelativeLayout.class);
    target.addhouseBigbedNum = Utils.findRequiredViewAsType(source, R.id.addhouse_bigbed_num, "field 'addhouseBigbedNum'", TextView.class);
    target.addhouseAddBigbed = Utils.findRequiredViewAsType(source, R.id.addhouse_add_bigbed, "field 'addhouseAddBigbed'", RelativeLayout.class);
    target.addhouseLostSofa = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_sofa, "field 'addhouseLostSofa'", RelativeLayout.class);
    target.addhouseSofaNum = Utils.findRequiredViewAsType(source, R.id.addhouse_sofa_num, "field 'addhouseSofaNum'", TextView.class);
    target.addhouseAddSofa = Utils.findRequiredViewAsType(source, R.id.addhouse_add_sofa, "field 'addhouseAddSofa'", RelativeLayout.class);
    target.addhouseLostBzbed = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_bzbed, "field 'addhouseLostBzbed'", RelativeLayout.class);
    target.addhouseBzbedNum = Utils.findRequiredViewAsType(source, R.id.addhouse_bzbed_num, "field 'addhouseBzbedNum'", TextView.class);
    target.addhouseAddBzbed = Utils.findRequiredViewAsType(source, R.id.addhouse_add_bzbed, "field 'addhouseAddBzbed'", RelativeLayout.class);
    target.addhouseLostTtmbed = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_ttmbed, "field 'addhouseLostTtmbed'", RelativeLayout.class);
    target.addhouseTtmbedNum = Utils.findRequiredViewAsType(source, R.id.addhouse_ttmbed_num, "field 'addhouseTtmbedNum'", TextView.class);
    target.addhouseAddTtmbed = Utils.findRequiredViewAsType(source, R.id.addhouse_add_ttmbed, "field 'addhouseAddTtmbed'", RelativeLayout.class);
    target.addhouseLostSinglebed = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_singlebed, "field 'addhouseLostSinglebed'", RelativeLayout.class);
    target.addhouseSinglebedNum = Utils.findRequiredViewAsType(source, R.id.addhouse_singlebed_num, "field 'addhouseSinglebedNum'", TextView.class);
    target.addhouseAddSinglebed = Utils.findRequiredViewAsType(source, R.id.addhouse_add_singlebed, "field 'addhouseAddSinglebed'", RelativeLayout.class);
    target.addhouseLostOther = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_other, "field 'addhouseLostOther'", RelativeLayout.class);
    target.addhouseOtherNum = Utils.findRequiredViewAsType(source, R.id.addhouse_other_num, "field 'addhouseOtherNum'", TextView.class);
    target.addhouseAddOther = Utils.findRequiredViewAsType(source, R.id.addhouse_add_other, "field 'addhouseAddOther'", RelativeLayout.class);
    target.addhouseLostBunkbeds = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_bunkbeds, "field 'addhouseLostBunkbeds'", RelativeLayout.class);
    target.addhouseBunkbedsNum = Utils.findRequiredViewAsType(source, R.id.addhouse_bunkbeds_num, "field 'addhouseBunkbedsNum'", TextView.class);
    target.addhouseAddBunkbeds = Utils.findRequiredViewAsType(source, R.id.addhouse_add_bunkbeds, "field 'addhouseAddBunkbeds'", RelativeLayout.class);
    target.addhouseLostCanlive = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_canlive, "field 'addhouseLostCanlive'", RelativeLayout.class);
    target.addhouseCanliveNum = Utils.findRequiredViewAsType(source, R.id.addhouse_canlive_num, "field 'addhouseCanliveNum'", TextView.class);
    target.addhouseAddCanlive = Utils.findRequiredViewAsType(source, R.id.addhouse_add_canlive, "field 'addhouseAddCanlive'", RelativeLayout.class);
    // MyGridView is the project's own widget class, so the view with this id must be that exact
    // class or a subclass, or the cast check throws.
    target.addHouseGv = Utils.findRequiredViewAsType(source, R.id.add_house_gv, "field 'addHouseGv'", MyGridView.class);
    // Two separate price inputs, both EditText.
    target.addHousePrice1 = Utils.findRequiredViewAsType(source, R.id.add_house_price1, "field 'addHousePrice1'", EditText.class);
    target.addHousePrice2 = Utils.findRequiredViewAsType(source, R.id.add_house_price2, "field 'addHousePrice2'", EditText.class);
    // Each Lost layout above has a matching ImageView with the same name plus an Imv suffix, bound
    // here in the same item order; a new item group needs its own Imv lookup too.
    target.addhouseLostBedroomImv = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_bedroom_imv, "field 'addhouseLostBedroomImv'", ImageView.class);
    target.addhouseLostToiletImv = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_toilet_imv, "field 'addhouseLostToiletImv'", ImageView.class);
    target.addhouseLostLivingroomImv = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_livingroom_imv, "field 'addhouseLostLivingroomImv'", ImageView.class);
    target.addhouseLostStudyImv = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_study_imv, "field 'addhouseLostStudyImv'", ImageView.class);
    target.addhouseLostKitchenImv = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_kitchen_imv, "field 'addhouseLostKitchenImv'", ImageView.class);
    target.addhouseLostBalconyImv = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_balcony_imv, "field 'addhouseLostBalconyImv'", ImageView.class);
    target.addhouseLostBigbedImv = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_bigbed_imv, "field 'addhouseLostBigbedImv'", ImageView.class);
    target.addhouseLostSofaImv = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_sofa_imv, "field 'addhouseLostSofaImv'", ImageView.class);
    target.addhouseLostBzbedImv = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_bzbed_imv, "field 'addhouseLostBzbedImv'", ImageView.class);
    target.addhouseLostTtmbedImv = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_ttmbed_imv, "field 'addhouseLostTtmbedImv'", ImageView.class);
    target.addhouseLostSinglebedImv = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_singlebed_imv, "field 'addhouseLostSinglebedImv'", ImageView.class);
    target.addhouseLostOtherImv = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_other_imv, "field 'addhouseLostOtherImv'", ImageView.class);
    target.addhouseLostBunkbedsImv = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_bunkbeds_imv, "field 'addhouseLostBunkbedsImv'", ImageView.class);
    target.addhouseLostCanliveImv = Utils.findRequiredViewAsType(source, R.id.addhouse_lost_canlive_imv, "field 'addhouseLostCanliveImv'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException instead of returning quietly, so callers must
   * unbind exactly once per binding.
   */
  @Override
  public void unbind() {
    // The field is copied to a local first so it can be cleared right away while the fields are
    // still reset through the local.
    AddHouseOperateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even if later steps were to fail, the next
    // unbind() call would still report the bindings as cleared.
    this.target = null;

    // Every field set in the constructor is reset here in the same order, which drops the
    // fragment's references to the old view tree. After this any fragment code that reads these
    // fields sees null, so it has to run only while a binding exists.
    target.addAhouseBox = null;
    target.addAroomBox = null;
    target.addAbedBox = null;
    target.addHouseType = null;
    target.addhouseLostBedroom = null;
    target.addhouseBedroomNum = null;
    target.addhouseAddBedroom = null;
    target.addhouseLostToilet = null;
    target.addhouseToiletNum = null;
    target.addhouseAddToilet = null;
    target.addhouseLostLivingroom = null;
    target.addhouseLivingroomNum = null;
    target.addhouseAddLivingroom = null;
    target.addhouseLostStudy = null;
    target.addhouseStudyNum = null;
    target.addhouseAddStudy = null;
    target.addhouseLostKitchen = null;
    target.addhouseKitchenNum = null;
    target.addhouseAddKitchen = null;
    target.addhouseLostBalcony = null;
    target.addhouseBalconyNum = null;
    target.addhouseAddBalcony = null;
    target.addHouseArea = null;
    target.addhouseLostBigbed = null;
    target.addhouseBigbedNum = null;
    target.addhouseAddBigbed = null;
    target.addhouseLostSofa = null;
    target.addhouseSofaNum = null;
    target.addhouseAddSofa = null;
    target.addhouseLostBzbed = null;
    target.addhouseBzbedNum = null;
    target.addhouseAddBzbed = null;
    target.addhouseLostTtmbed = null;
    target.addhouseTtmbedNum = null;
    target.addhouseAddTtmbed = null;
    target.addhouseLostSinglebed = null;
    target.addhouseSinglebedNum = null;
    target.addhouseAddSinglebed = null;
    target.addhouseLostOther = null;
    target.addhouseOtherNum = null;
    target.addhouseAddOther = null;
    target.addhouseLostBunkbeds = null;
    target.addhouseBunkbedsNum = null;
    target.addhouseAddBunkbeds = null;
    target.addhouseLostCanlive = null;
    target.addhouseCanliveNum = null;
    target.addhouseAddCanlive = null;
    target.addHouseGv = null;
    target.addHousePrice1 = null;
    target.addHousePrice2 = null;
    target.addhouseLostBedroomImv = null;
    target.addhouseLostToiletImv = null;
    target.addhouseLostLivingroomImv = null;
    target.addhouseLostStudyImv = null;
    target.addhouseLostKitchenImv = null;
    target.addhouseLostBalconyImv = null;
    target.addhouseLostBigbedImv = null;
    target.addhouseLostSofaImv = null;
    target.addhouseLostBzbedImv = null;
    target.addhouseLostTtmbedImv = null;
    target.addhouseLostSinglebedImv = null;
    target.addhouseLostOtherImv = null;
    target.addhouseLostBunkbedsImv = null;
    target.addhouseLostCanliveImv = null;
  }
}
