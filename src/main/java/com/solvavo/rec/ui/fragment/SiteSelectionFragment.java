/*
 * Lets the user choose where to browse in a city. One tab is a hot-shops list held in a child
 * fragment. The district, landmark, metro-line and DX tabs fill lists and grids from local SQLite
 * tables, which are refilled from the server. A tab click sets regionType and calls a load method,
 * which either binds stored rows or sends a request; flowHandler receives the answer and calls
 * saveData, which stores the rows and calls the same load method again with state 1 to bind them.
 * The update flag starts true, initData clears it when the saved timestamp is under four days old,
 * and a region save clears it. Item clicks open other screens, and onActivityResult either reloads
 * for a newly picked city or passes the result to the host activity and finishes it.
 */
package com.solvavo.rec.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dm.networktool.bean.s2c.S2cCommonList;
import cn.dm.networktool.business.Business;
import cn.dm.networktool.business.Req;
import cn.dm.networktool.business.Resp;
import cn.dm.networktool.util.PreferenceHelper;

import com.solvavo.rec.R;
import com.solvavo.rec.adapter.SiteSelectionDxAdapter;
import com.solvavo.rec.adapter.SiteSelectionHotAdapter;
import com.solvavo.rec.adapter.SiteSelectionListAdapter;
import com.solvavo.rec.helper.CataLogSqliteAdapter;
import com.solvavo.rec.helper.CitySqliteAdapter;
import com.solvavo.rec.helper.DistrictSqliteAdapter;
import com.solvavo.rec.helper.MetroLineSqliteAdapter;
import com.solvavo.rec.helper.ProvinceSqliteAdapter;
import com.solvavo.rec.helper.RegionSqliteAdapter;
import com.solvavo.rec.model.c2s.C2sCityId;
import com.solvavo.rec.model.c2s.C2sRegionInfo;
import com.solvavo.rec.model.s2c.S2cErrorInfo;
import com.solvavo.rec.model.s2c.S2cSiteCityInfo;
import com.solvavo.rec.model.s2c.S2cSiteDistrictInfo;
import com.solvavo.rec.model.s2c.S2cSiteMetroLineInfo;
import com.solvavo.rec.model.s2c.S2cSiteRegionInfo;
import com.solvavo.rec.tools.EnumTypeClass;
import com.solvavo.rec.tools.LoadingGeographicInfo;
import com.solvavo.rec.ui.CitySelectActivity;
import com.solvavo.rec.ui.MallQueryActivity;
import com.solvavo.rec.ui.ShowRegionsActivity;
import com.solvavo.rec.views.CommonListView;

import java.util.List;

/**
 * The fragment's own request codes go into each Resp, come back as the message's "requestid" and
 * are matched in saveData; the activity request codes further down are separate and are checked
 * only in onActivityResult.
 */
public class SiteSelectionFragment extends BaseFragment{
    /**
     * Of these six codes, only DISTRICTREQUEST, METROLINEREQUEST and REGIONREQUEST are sent from
     * this class, but saveData has a case for each of them.
     */
    private static final int PROVINCEREQUEST = 10001;
    private static final int CITYREQUEST = 10002;
    private static final int DISTRICTREQUEST = 10003;
    private static final int METROLINEREQUEST = 10004;
    private static final int REGIONREQUEST = 10005;
    private static final int CATALOGREQUEST = 10006;
    /**
     * Activity request codes: GETCITYRESULT comes back from the city picker, and GETMALLRESULT
     * comes back from the query and region screens.
     */
    private static final int GETCITYRESULT = 20001;
    private static final int GETMALLRESULT = 20002;
    /**
     * Kept across onCreateView calls, so the views, listeners and child fragment are built once
     * per fragment instance and the same tree is returned afterwards.
     */
    private View mViewHolder;
    private TextView tv_cityName, tv_suiyi;
    private EditText et_searchKey;
    private ImageButton ib_searchBtn;
    private TextView tv_hot, tv_district, tv_landmarks,
            tv_metroline, tv_dx;
    private LinearLayout ll_region1, ll_region2, ll_region3, ll_dx;
    private View ll_region_root;
    private FrameLayout ll_hotshop;
    private GridView lv_hotlist1, lv_hotlist2, lv_hotlist3,
            gv_dxhotlist;
    private CommonListView lv_sitelist1, lv_sitelist2, lv_sitelist3,
            gv_dxlist;
    /**
     * The city whose data is shown, held as the string form of a numeric id. The district and
     * metro requests run it through Long.parseLong, so it must parse as a long there.
     */
    private String cityId;
    // DX列表
    private List<S2cSiteRegionInfo> regionList;
    // 行政区、景点地标列表
    private List<S2cSiteDistrictInfo> districtList;
    // 地铁列表
    private List<S2cSiteMetroLineInfo> metrolineList;
    /**
     * The last successful server payload, handed to saveData with the request code it answered.
     */
    private S2cCommonList commonList;
    /**
     * All four hot grids share this list through hotItemClickListener, so a click position only
     * lines up with the grid that was bound most recently.
     */
    private List<S2cSiteRegionInfo> hotRegionList;
    /**
     * Created in onCreateView after the first initData call, so initData may only touch it once
     * isShowingHotShop has been set to true.
     */
    HotShopsFragment hotShopList;
    protected ImageView iv_back, iv_more;
    protected TextView tv_title_text;
    protected LinearLayout ll_back, ll_more;
    protected View titleBar;
    /**
     * Stays true unless the one-argument constructor is given false; false hides the title bar and
     * the button that leads to goSuiyi.
     */
    private boolean isShowTitle = true;

    /**
     * The active region tab. It picks which list or grid the load methods bind into, which branch
     * item clicks take and which reload saveData runs.
     */
    private EnumTypeClass.RegionType regionType = EnumTypeClass.RegionType.DISTRICT;
    /**
     * Starts true, so the first load of each kind asks the server. initData clears it when the
     * cache is fresh, and a region save clears it; no shown code sets it back to true.
     */
    private boolean update = true;
    @SuppressLint("ValidFragment")
    public SiteSelectionFragment() {
    }

    /**
     * Only this constructor sets isShowTitle; an instance built with the no-argument constructor
     * shows the title bar.
     */
    @SuppressLint("ValidFragment")
    public SiteSelectionFragment(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Skipped on later calls, so a view recreated for the same instance reuses the tree
        // without adding a second child fragment.
        if (mViewHolder == null) {
            mViewHolder = inflater.inflate(R.layout.siteselection, null);
            findViews(mViewHolder);
            // isShowingHotShop is still false here on the first call, so initData loads the
            // district tab data and does not touch hotShopList, which is assigned a few lines
            // later.
            initData();
            isShowingHotShop = true;
            // The child fragment goes into the hot-shops container; commit only schedules the
            // transaction, so the child is attached after this method returns.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            hotShopList = new HotShopsFragment();
            transaction.add(R.id.siteselection_hotshops_lay, hotShopList);
            transaction.commit();
        }
        return mViewHolder;
    }

    /**
     * Runs first inside findViews. When the title is hidden, it returns before binding the back
     * and more views, so those fields stay null.
     */
    protected void initTitleViews() {
        titleBar = mViewHolder.findViewById(R.id.comm_titlebar_root);
        if (!isShowTitle){
            titleBar.setVisibility(View.GONE);
            return ;
        }
        ll_back = (LinearLayout) mViewHolder.findViewById(R.id.include_titlebar_ll_back);
        ll_more = (LinearLayout) mViewHolder.findViewById(R.id.include_titlebar_ll_more);
        // The back area finishes the host activity, not just this fragment.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        iv_back = (ImageView) mViewHolder.findViewById(R.id.include_titlebar_iv_back);
        iv_more = (ImageView) mViewHolder.findViewById(R.id.include_titlebar_iv_more);
        tv_title_text = (TextView) mViewHolder.findViewById(R.id.include_titlebar_tv_text);

        tv_title_text.setText("去哪儿逛");
    }


    /**
     * Binds every view and attaches one of three shared listeners. Tabs and buttons use
     * siteSelectionClick, which branches on view id. The four lists use itemClickListener and the
     * four grids use hotItemClickListener, and both of those branch on regionType or a shared
     * list.
     */
    protected void findViews(View v) {
        initTitleViews();
        tv_cityName = (TextView) v
                .findViewById(R.id.siteselection_tv_cityName);
        // Shows the saved city name, or the fixed default name when none has been saved yet.
        String cityName = PreferenceHelper.getInstance(
                getActivity()).getString("CITYNAME", "北京");
        tv_cityName.setText(cityName);
        tv_cityName.setOnClickListener(siteSelectionClick);

        tv_suiyi = (TextView) v
                .findViewById(R.id.siteselection_et_goSuiyi);
        tv_suiyi.setOnClickListener(siteSelectionClick);

        // Without a title bar, the button that calls goSuiyi is hidden as well.
        if (!isShowTitle){
            tv_suiyi.setVisibility(View.GONE);
        }

        et_searchKey = (EditText) v
                .findViewById(R.id.siteselection_et_searchKey);
        ib_searchBtn = (ImageButton) v
                .findViewById(R.id.siteselection_ib_searchBtn);
        ib_searchBtn.setOnClickListener(siteSelectionClick);

        tv_hot = (TextView) v.findViewById(R.id.siteselection_tv_hot);
        tv_district = (TextView) v
                .findViewById(R.id.siteselection_tv_district);
        tv_landmarks = (TextView) v
                .findViewById(R.id.siteselection_tv_landmarks);
        tv_metroline = (TextView) v
                .findViewById(R.id.siteselection_tv_metroline);
        tv_dx = (TextView) v.findViewById(R.id.siteselection_tv_dx);
        tv_hot.setOnClickListener(siteSelectionClick);
        tv_district.setOnClickListener(siteSelectionClick);
        tv_landmarks.setOnClickListener(siteSelectionClick);
        tv_metroline.setOnClickListener(siteSelectionClick);
        tv_dx.setOnClickListener(siteSelectionClick);
        ll_region_root = v.findViewById(R.id.include_site_region_lay);
        ll_hotshop = (FrameLayout)v.findViewById(R.id.siteselection_hotshops_lay);
        ll_region1 = (LinearLayout) v
                .findViewById(R.id.include_site_region1);
        ll_region2 = (LinearLayout) v
                .findViewById(R.id.include_site_region2);
        ll_region3 = (LinearLayout) v
                .findViewById(R.id.include_site_region3);
        ll_dx = (LinearLayout) v.findViewById(R.id.include_site_dx);

        lv_hotlist1 = (GridView) v
                .findViewById(R.id.siteselection_lv_hotlist1);
        lv_sitelist1 = (CommonListView) v
                .findViewById(R.id.siteselection_lv_sitelist1);
        lv_hotlist1.setOnItemClickListener(hotItemClickListener);
        lv_sitelist1.setOnItemClickListener(itemClickListener);

        lv_hotlist2 = (GridView) v
                .findViewById(R.id.siteselection_lv_hotlist2);
        lv_sitelist2 = (CommonListView) v
                .findViewById(R.id.siteselection_lv_sitelist2);
        lv_hotlist2.setOnItemClickListener(hotItemClickListener);
        lv_sitelist2.setOnItemClickListener(itemClickListener);

        lv_hotlist3 = (GridView) v
                .findViewById(R.id.siteselection_lv_hotlist3);
        lv_sitelist3 = (CommonListView) v
                .findViewById(R.id.siteselection_lv_sitelist3);
        lv_hotlist3.setOnItemClickListener(hotItemClickListener);
        lv_sitelist3.setOnItemClickListener(itemClickListener);

        gv_dxlist = (CommonListView) v
                .findViewById(R.id.siteselection_gv_dxlist);
        gv_dxhotlist = (GridView) v
                .findViewById(R.id.siteselection_gv_dxhotlist);
        gv_dxhotlist.setOnItemClickListener(hotItemClickListener);
        gv_dxlist.setOnItemClickListener(itemClickListener);
    }

    /**
     * Works out cache freshness, resolves cityId and then refreshes whichever tab is showing. It
     * is called from onCreateView and again after a new city is picked.
     */
    private void initData() {
        // A value of -1 means no region data has ever been saved, which leaves update true.
        long saveTimes = PreferenceHelper.getInstance(getActivity()).getLong("SITEINFOSAVETIME",
                -1);
        // cached site data stays valid for four days
        if (saveTimes != -1
                && ((System.currentTimeMillis() - saveTimes) < 4 * 24 * 60 * 60 * 1000)) {
            update = false;
        }
        // Asks the geographic loader for the city list on every call.
        LoadingGeographicInfo.getInstants(getActivity())
                .loadCitys();

        // Falls back from CITYID to DEFCITYID. If both are empty, no region data is loaded,
        // because every load method returns at once on an empty id.
        cityId = PreferenceHelper.getInstance(getActivity())
                .getString("CITYID", "");

        if (TextUtils.isEmpty(cityId)){
            cityId = PreferenceHelper.getInstance(getActivity())
                    .getString("DEFCITYID", "");
        }
        // While the hot-shops tab is showing, only the child fragment is refreshed; the region
        // lists are reloaded later, when a region tab is clicked.
        if (isShowingHotShop){
            hotShopList.initData(false);
        }else {
            if (!TextUtils.isEmpty(cityId)) {
                // Empties the previous city's lists in place before the active tab is reloaded for
                // the current cityId.
                clearData();
                // The hot-region type code passed along is 1 for districts, 2 for landmarks and 3
                // for metro lines; the DX tab's loadDX handles both its grid and its list.
                if (regionType == EnumTypeClass.RegionType.DISTRICT) {
                    loadDistrictData(-1);
                    loadHotRegion(1, -1);
                } else if (regionType == EnumTypeClass.RegionType.LANDMARKS) {
                    loadDistrictData(-1);
                    loadHotRegion(2, -1);
                } else if (regionType == EnumTypeClass.RegionType.METROLINE) {
                    loadMetroLine(-1);
                    loadHotRegion(3, -1);
                } else if (regionType == EnumTypeClass.RegionType.DX) {
                    loadDX(-1);
                }
            }
        }
    }

    /**
     * Lists are cleared in place, not replaced. A list that is still null has never been bound and
     * is skipped.
     */
    private void clearData(){
        if(districtList != null){
            districtList.clear();
        }
        if (metrolineList != null){
            metrolineList.clear();
        }
        if (hotRegionList != null){
            hotRegionList.clear();
        }
        if (regionList != null){
            regionList.clear();
        }
    }

    /**
     * Serves both the district and landmark tabs; regionType decides whether the rows go into the
     * first or second list. Requests go through loadingDistrictsInfo, and after a save, saveData
     * calls this again with state 1.
     */
    private void loadDistrictData(int state) {
        if (!TextUtils.isEmpty(cityId)) {
            // State -1 fetches when the city has no cached rows or update is true. State 1 (after
            // a save) always binds the stored rows.
            if ((DistrictSqliteAdapter
                    .getInstants(getActivity()).checkIsNull(
                            cityId) <= 0 || update)
                    && state == -1) {
                loadingDistrictsInfo(cityId);

            } else {
                // Rows are looked up by cityId through find4ProvinceId.
                districtList = DistrictSqliteAdapter
                        .getInstants(getActivity())
                        .find4ProvinceId(cityId);
                // A null or empty result leaves the current list adapter as it is.
                if (districtList != null && districtList.size() > 0) {
                    SiteSelectionListAdapter selectionListAdapter = new SiteSelectionListAdapter(
                            getActivity(), districtList,
                            EnumTypeClass.RegionType.DISTRICT);
                    // When regionType is neither tab, for example after a tab switch while a
                    // request was pending, the rows are read but not bound.
                    if (regionType == EnumTypeClass.RegionType.DISTRICT) {
                        lv_sitelist1.setAdapter(selectionListAdapter);
                    } else if (regionType == EnumTypeClass.RegionType.LANDMARKS) {
                        lv_sitelist2.setAdapter(selectionListAdapter);
                    }
                }
            }
        }
    }

    /**
     * Same flow as loadDistrictData, but for metro lines, which always go into the third list.
     */
    private void loadMetroLine(int state) {
        if (!TextUtils.isEmpty(cityId)) {
            // Same check as in loadDistrictData: state 1 always binds the stored rows.
            if ((MetroLineSqliteAdapter.getInstants(getActivity())
                    .checkIsNull(cityId) <= 0 || update)
                    && state == -1) {
                loadingMetrolineInfo(cityId);
            } else {
                // Unlike the district path, this binds the result to lv_sitelist3 without checking
                // size or regionType.
                metrolineList = MetroLineSqliteAdapter.getInstants(
                        getActivity()).find4ParentId(cityId);
                SiteSelectionListAdapter metrolineAdapter = new SiteSelectionListAdapter(
                        getActivity(), metrolineList,
                        EnumTypeClass.RegionType.METROLINE);
                lv_sitelist3.setAdapter(metrolineAdapter);
            }
        }
    }

    /**
     * Loads the hot grid for one region type; saveData calls it again with state 1 after a region
     * save.
     */
    private void loadHotRegion(int type, int state) {
        if (!TextUtils.isEmpty(cityId)) {
            // && binds tighter than ||: (no cached rows and state == -1) or update. A region save
            // sets update to false before it calls this with state 1, so the stored rows are bound.
            // The type code selects which region set is checked and fetched: 1 district, 2
            // landmarks, 3 metro line, 4 DX.
            if (RegionSqliteAdapter.getInstants(getActivity())
                    .checkIsNull(cityId, String.valueOf(type)) <= 0
                    && state == -1 || update) {
                // Example: with 0 cached rows, state -1 and update false, it fetches; with 5
                // cached rows and update false, it binds; with 0 cached rows, state 1 and update
                // false, it goes to the bind branch, finds nothing and leaves the grid as it is.
                loadingRegionInfo(cityId, String.valueOf(type));
            } else {
                hotRegionList = RegionSqliteAdapter.getInstants(
                        getActivity()).findHotList(cityId,
                        String.valueOf(type));
                if (hotRegionList != null && hotRegionList.size() > 0) {
                    SiteSelectionHotAdapter selectionHotAdapter = new SiteSelectionHotAdapter(
                            getActivity(), hotRegionList);
                    // The grid is picked by the current regionType, not by the type argument.
                    if (regionType == EnumTypeClass.RegionType.DISTRICT) {
                        lv_hotlist1.setAdapter(selectionHotAdapter);
                    } else if (regionType == EnumTypeClass.RegionType.LANDMARKS) {
                        lv_hotlist2.setAdapter(selectionHotAdapter);
                    } else if (regionType == EnumTypeClass.RegionType.METROLINE) {
                        lv_hotlist3.setAdapter(selectionHotAdapter);
                    } else if (regionType == EnumTypeClass.RegionType.DX) {
                        gv_dxhotlist.setAdapter(selectionHotAdapter);
                    }
                }
            }
        }
    }

    /**
     * The DX tab uses region type 4 with the same fetch condition as loadHotRegion. Once the data
     * is stored, it binds both the hot grid and the full DX list.
     */
    private void loadDX(int state) {
        if (!TextUtils.isEmpty(cityId)) {
            if (RegionSqliteAdapter.getInstants(getActivity())
                    .checkIsNull(cityId, String.valueOf(4)) <= 0
                    && state == -1 || update) {
                loadingRegionInfo(cityId, String.valueOf(4));
            } else {
                hotRegionList = RegionSqliteAdapter.getInstants(
                        getActivity()).findHotList(cityId,
                        String.valueOf(4));
                if (hotRegionList != null && hotRegionList.size() > 0) {
                    SiteSelectionHotAdapter selectionHotAdapter = new SiteSelectionHotAdapter(
                            getActivity(), hotRegionList);
                    // The DX hot grid also fills hotRegionList, which hotItemClickListener reads.
                    gv_dxhotlist.setAdapter(selectionHotAdapter);
                }
                // The literal "4" is the same region type code that String.valueOf(4) gives above.
                regionList = RegionSqliteAdapter.getInstants(
                        getActivity()).findDXList(cityId, "4");
                if (regionList != null && regionList.size() > 0) {
                    SiteSelectionDxAdapter dxSiteAdapter = new SiteSelectionDxAdapter(
                            getActivity(), regionList);
                    // regionList is the list that itemClickListener indexes on the DX tab.
                    gv_dxlist.setAdapter(dxSiteAdapter);
                }

            }
        }
    }

    /**
     * Branches on the clicked view's id; the final else handles the four region tabs.
     */
    View.OnClickListener siteSelectionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picked city comes back through onActivityResult under GETCITYRESULT.
            if (v.getId() == R.id.siteselection_tv_cityName) {
                Intent intent = new Intent(getActivity(),
                        CitySelectActivity.class);
                startActivityForResult(intent,
                        SiteSelectionFragment.GETCITYRESULT);
            } else if (v.getId() == R.id.siteselection_ib_searchBtn) {
                // A non-empty keyword opens the query screen with TYPE 0; an empty one only shows
                // a toast.
                String keyWorld = et_searchKey.getText().toString();
                if (!TextUtils.isEmpty(keyWorld)) {
                    Intent intent = new Intent(getActivity(),
                            MallQueryActivity.class);
                    intent.putExtra("SEARCHKEY",
                            keyWorld);
                    intent.putExtra("TYPE", 0);
                    startActivityForResult(intent,
                            SiteSelectionFragment.GETMALLRESULT);
                } else {
                    Toast.makeText(getActivity(), "请输入您要搜索的商家!!",
                            Toast.LENGTH_SHORT).show();
                }
            } else if (v.getId() == R.id.siteselection_et_goSuiyi) {
                // Passes null, and goSuiyi does not read its argument.
                goSuiyi(null);
            } else if (v.getId() == R.id.siteselection_tv_hot) {
                // The hot tab only switches the highlight and which container is visible; no load
                // is started here, because the child fragment holds its own data.
                tv_hot.setBackgroundResource(R.drawable.siteselection_title_select_bg);
                tv_district.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                tv_landmarks.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                tv_metroline.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                tv_dx.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                isShowingHotShop = true;
                ll_hotshop.setVisibility(View.VISIBLE);
                ll_region_root.setVisibility(View.GONE);
            } else {
                // Clearing isShowingHotShop here means a later initData, for example after a city
                // change, reloads the region tab instead of the child fragment.
                isShowingHotShop = false;
                ll_hotshop.setVisibility(View.GONE);
                ll_region_root.setVisibility(View.VISIBLE);
                if (v.getId() == R.id.siteselection_tv_district) {
                    regionType = EnumTypeClass.RegionType.DISTRICT;
                    tv_district.setBackgroundResource(R.drawable.siteselection_title_select_bg);
                    tv_landmarks.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    tv_metroline.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    tv_dx.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    tv_hot.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    ll_region1.setVisibility(View.VISIBLE);
                    ll_region2.setVisibility(View.GONE);
                    ll_region3.setVisibility(View.GONE);
                    ll_dx.setVisibility(View.GONE);
                    // State -1 binds cached rows, or fetches when the cache is empty or update is
                    // still true; the answer then comes back through flowHandler and saveData.
                    loadDistrictData(-1);
                    loadHotRegion(1, -1);
                } else if (v.getId() == R.id.siteselection_tv_landmarks) {
                    regionType = EnumTypeClass.RegionType.LANDMARKS;
                    tv_district.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    tv_landmarks.setBackgroundResource(R.drawable.siteselection_title_select_bg);
                    tv_metroline.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    tv_dx.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    tv_hot.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    ll_region1.setVisibility(View.GONE);
                    ll_region2.setVisibility(View.VISIBLE);
                    ll_region3.setVisibility(View.GONE);
                    ll_dx.setVisibility(View.GONE);
                    loadDistrictData(-1);
                    loadHotRegion(2, -1);
                } else if (v.getId() == R.id.siteselection_tv_metroline) {
                    regionType = EnumTypeClass.RegionType.METROLINE;
                    tv_district.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    tv_landmarks.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    tv_metroline.setBackgroundResource(R.drawable.siteselection_title_select_bg);
                    tv_dx.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    tv_hot.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    ll_region1.setVisibility(View.GONE);
                    ll_region2.setVisibility(View.GONE);
                    ll_region3.setVisibility(View.VISIBLE);
                    ll_dx.setVisibility(View.GONE);
                    loadMetroLine(-1);
                    loadHotRegion(3, -1);
                } else if (v.getId() == R.id.siteselection_tv_dx) {
                    regionType = EnumTypeClass.RegionType.DX;
                    tv_district.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    tv_landmarks.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    tv_metroline.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    tv_dx.setBackgroundResource(R.drawable.siteselection_title_select_bg);
                    tv_hot.setBackgroundResource(R.drawable.siteselection_title_noselect_bg);
                    ll_region1.setVisibility(View.GONE);
                    ll_region2.setVisibility(View.GONE);
                    ll_region3.setVisibility(View.GONE);
                    ll_dx.setVisibility(View.VISIBLE);
                    // The DX tab calls only loadDX, which covers both its hot grid and its list.
                    loadDX(-1);
                }
            }
        }
    };

    /**
     * position indexes the list that belongs to the current regionType: districtList,
     * metrolineList or regionList. The district, landmark and metro branches open
     * ShowRegionsActivity with RegionType 1, 2 or 3 and the parent id and name.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Intent intent = new Intent(getActivity(),
                    ShowRegionsActivity.class);
            intent.putExtra("CITYID", cityId);
            if (regionType == EnumTypeClass.RegionType.DISTRICT) {
                S2cSiteDistrictInfo districtInfo = districtList
                        .get(position);
                if (districtInfo != null) {
                    intent.putExtra("RegionType", 1);
                    // The numeric id is turned into a string by concatenating it with an empty
                    // string.
                    intent.putExtra("ParentId", districtInfo.getFldId() + "");
                    intent.putExtra("ParentName",
                            districtInfo.getFldDisname());
                    startActivityForResult(intent,
                            SiteSelectionFragment.GETMALLRESULT);
                }
            } else if (regionType == EnumTypeClass.RegionType.LANDMARKS) {
                // The landmark tab reads districtList too, because loadDistrictData fills that
                // list for both tabs.
                S2cSiteDistrictInfo districtInfo = districtList
                        .get(position);
                if (districtInfo != null) {
                    intent.putExtra("RegionType", 2);
                    intent.putExtra("ParentId", districtInfo.getFldId() + "");
                    intent.putExtra("ParentName", districtInfo.getFldDisname());
                    startActivityForResult(intent,
                            SiteSelectionFragment.GETMALLRESULT);
                }
            } else if (regionType == EnumTypeClass.RegionType.METROLINE) {
                S2cSiteMetroLineInfo metrolineInfo = metrolineList
                        .get(position);
                if (metrolineInfo != null) {
                    intent.putExtra("RegionType", 3);
                    intent.putExtra("ParentId", metrolineInfo.getFldId() + "");
                    intent.putExtra("ParentName", metrolineInfo.getFldMetrolinename());
                    startActivityForResult(intent,
                            SiteSelectionFragment.GETMALLRESULT);
                }
            } else if (regionType == EnumTypeClass.RegionType.DX) {
                // regionList is filled only by loadDX, so this branch depends on the DX list
                // having been bound.
                S2cSiteRegionInfo regionInfo = regionList.get(position);
                // The intent is replaced, so the CITYID extra set above does not reach the query
                // screen; the serialized row is passed instead.
                intent = new Intent(getActivity(), MallQueryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("S2cSiteRegionInfo", regionInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent,
                        SiteSelectionFragment.GETMALLRESULT);
            }
        }
    };

    /**
     * Shared by all four hot grids; the clicked position always indexes hotRegionList, whichever
     * grid was clicked.
     */
    AdapterView.OnItemClickListener hotItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            S2cSiteRegionInfo regionInfo = hotRegionList.get(position);
            Intent intent = new Intent(getActivity(), MallQueryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("S2cSiteRegionInfo", regionInfo);
            intent.putExtras(bundle);
            startActivityForResult(intent,
                    SiteSelectionFragment.GETMALLRESULT);
        }
    };

    /**
     * True while the hot-shops container is visible. onCreateView and the hot tab set it, and the
     * region tabs clear it.
     */
    boolean isShowingHotShop = false;

    /**
     * Built without an explicit Looper, so it runs on the looper of the thread that constructs the
     * fragment. A what of 1 carries a server answer and a what of 2 shows a generic failure toast.
     */
    Handler flowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An answer that arrives after the fragment has left its activity is dropped.
            if (getActivity() == null) {
                return;
            }
            Bundle data = msg.getData();
            // The request code given to Resp when the call was made; saveData matches on it.
            int request = data.getInt("requestid");
            switch (msg.what) {
                case 1:
                    // The loading dialog is dismissed before the state is checked, so it closes on
                    // both success and error answers.
                    dismissLoadingDialog2();
                    // State 1 means the data is an S2cCommonList of rows; any other state carries
                    // an S2cErrorInfo.
                    if (1 == data
                            .getInt("state")) {
                        commonList = (S2cCommonList) data
                                .getSerializable("data");
                        // Stores the rows and, for district, metro and region codes, binds them
                        // again through the matching load method with state 1.
                        saveData(commonList,
                                request);
                    }else{
                        S2cErrorInfo errorInfo = (S2cErrorInfo)data.getSerializable("data");
                        // A missing error object gives no toast.
                        if (errorInfo != null){
                            Toast.makeText(getActivity(),errorInfo.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 2:
                    Toast.makeText(getActivity(), "提交异常！！",
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取所在站点信息
     *
     * @param cityId
     */
    public void loadingDistrictsInfo(String cityId) {
        // The city id is parsed to a long for the request body. Resp carries DISTRICTREQUEST, the
        // row class name and flowHandler, and saveData later matches the code.
        C2sCityId cityIdInfo = new C2sCityId();
        cityIdInfo.setFldCityID(Long.parseLong(cityId));
        Req req = new Req("http://backend.example/restful/getDistrict", "1", cityIdInfo, 1);
        Resp resp = new Resp(SiteSelectionFragment.DISTRICTREQUEST, "",
                "com.solvavo.rec.model.s2c.S2cSiteDistrictInfo",
                flowHandler);
        doBusiness(req, resp);
    }

    /**
     * 获取所在站点信息
     */
    public void loadingRegionInfo(String cityId, String regionId) {
        // The region type code is sent as a string together with the city id; REGIONREQUEST routes
        // the answer to the region branch of saveData.
        C2sRegionInfo regionInfo = new C2sRegionInfo();
        regionInfo.setFldCityID(cityId);
        regionInfo.setFldRegionType(regionId);
        Req req = new Req("http://backend.example/restful/getRegion", "1",
                regionInfo, 1);
        Resp resp = new Resp(SiteSelectionFragment.REGIONREQUEST, "",
                "com.solvavo.rec.model.s2c.S2cSiteRegionInfo",
                flowHandler);
        doBusiness(req, resp);
    }

    /**
     * 地铁站点信息
     *
     * @param cityId
     */
    public void loadingMetrolineInfo(String cityId) {
        // Same request shape as the district call, tagged METROLINEREQUEST.
        C2sCityId cityIdInfo = new C2sCityId();
        cityIdInfo.setFldCityID(Long.parseLong(cityId));
        Req req = new Req("http://backend.example/restful/getMetroLine", "1", cityIdInfo, 1);
        Resp resp = new Resp(SiteSelectionFragment.METROLINEREQUEST, "",
                "com.solvavo.rec.model.s2c.S2cSiteMetroLineInfo",
                flowHandler);
        // Sends the request through a new Business instance directly, not through doBusiness as
        // the other two loaders do.
        new Business(getActivity()).doBusiness(req, resp, getActivity());
    }

    /**
     * Stores the rows for the given request code. District, metro and region saves then reload
     * their tab with state 1; province, city and catalog rows are only stored.
     */
    private void saveData(S2cCommonList ds, int request) {
        switch (request) {
            case PROVINCEREQUEST:
                ProvinceSqliteAdapter.getInstants(getActivity())
                        .saveProvinces(ds);
                break;
            case CITYREQUEST:
                CitySqliteAdapter.getInstants(getActivity()).saveCitys(
                        ds);
                break;
            case DISTRICTREQUEST:
                DistrictSqliteAdapter.getInstants(getActivity())
                        .saveDistricts(ds);
                // State 1 marks a reload after saving, so the saved rows are bound instead of
                // fetched again.
                loadDistrictData(1);
                break;
            case METROLINEREQUEST:
                MetroLineSqliteAdapter.getInstants(getActivity())
                        .saveCommonList(ds);
                loadMetroLine(1);
                break;
            case REGIONREQUEST:
                // The timestamp is written only on a region save, so the four-day check in
                // initData counts from the last region answer.
                PreferenceHelper.getInstance(getActivity())
                        .saveLong("SITEINFOSAVETIME",
                                System.currentTimeMillis());
                // Must be cleared before reloading: with update still true, loadHotRegion and
                // loadDX would fetch again and every answer would start a new request.
                update = false;
                RegionSqliteAdapter.getInstants(getActivity())
                        .saveCommonList(ds);

                // The reload follows the current regionType, so the tab showing at save time is
                // the one that gets rebound.
                if (EnumTypeClass.RegionType.DISTRICT == regionType) {
                    loadHotRegion(1, 1);
                } else if (EnumTypeClass.RegionType.LANDMARKS == regionType) {
                    loadHotRegion(2, 1);
                } else if (EnumTypeClass.RegionType.METROLINE == regionType) {
                    loadHotRegion(3, 1);
                } else if (EnumTypeClass.RegionType.DX == regionType) {
                    loadDX(1);
                }
                break;
            case CATALOGREQUEST:
                CataLogSqliteAdapter.getInstants(getActivity())
                        .saveCommonList(ds);
                break;
        }
    }

    /**
     * Handles the city picker and the query or region screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SiteSelectionFragment.GETCITYRESULT == requestCode) {
            if (data != null) {
                S2cSiteCityInfo cityInfo = (S2cSiteCityInfo) data
                        .getExtras().getSerializable("S2cSiteCityInfo");
                if (cityInfo != null) {
                    tv_cityName.setText(cityInfo.getFldCityname());
                    // Only the in-memory id changes; initData then reloads whichever tab is
                    // showing for the new city. The new city is not written to preferences here.
                    cityId = String.valueOf(cityInfo.getFldId());
                    initData();
                }
            }
        } else if (SiteSelectionFragment.GETMALLRESULT == requestCode) {
            // Any result with data ends this screen. When the title is shown, it is first passed
            // to the host with result code 200.
            if (data != null) {
                if (isShowTitle) {
                    getActivity().setResult(200, data);
                }
                getActivity().finish();
            }
        }
    }

    /**
     * Returns result code 200 to the host with the current cityId, place type "5", place id "-1"
     * and a fixed place name, then finishes.
     */
    public void goSuiyi(View view) {
        Toast.makeText(getActivity(), "选择为随意逛！", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("fldCityid", cityId);
        intent.putExtra("fldPlacetype", "5");
        intent.putExtra("fldPlaceid", "-1");
        intent.putExtra("fldPlacename", "随意");
        getActivity().setResult(200, intent);
        getActivity().finish();
    }
}
