/*
 * Builds, on every call, a new nested tree of LinkedHashMap and ArrayList objects that holds only
 * strings. The root map has one key, "native", whose value is a list of 29 component entries in a
 * fixed order. Each entry map holds a "component" map with "namespace" and "name", followed by
 * some of the platform keys "android", "ios" and "type". createMap assembles the tree through a
 * local Stack that always has the container being filled on top. Each block pushes an entry,
 * attaches it to the list, pushes and fills its component map, pops back to the entry to set its
 * platform keys, then pops back to the list. The class keeps no fields, so calls share no state
 * and may run in any order.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Supplies createMap for IJsonMapCreator. There are no fields, so one instance can serve any
 * number of calls, and each result is independent of the one before.
 */
public class G_app_announce implements IJsonMapCreator {
    public G_app_announce() {
        // Boolean.FALSE auto-unboxes to false, so the print never executes. The branch only places
        // a reference to the Hack class in the constructor's code, and building the object has no
        // other effect.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns a newly allocated root map each time; nothing is cached. LinkedHashMap and ArrayList
     * keep insertion order, so iterating the result yields entries in the order they are added
     * below. Inside each entry, "component" comes first, then the platform keys in the order they
     * are put. No input is read, so the method cannot fail on bad arguments. The only runtime risk
     * is a broken push/pop order, which shows up as a ClassCastException from a cast or an
     * EmptyStackException from a pop.
     */
    @Override
    public Map<String, Object> createMap() {
        // The stack never holds more than four items: root, list, current entry, current
        // component. In the first block it goes [root], then [root, list], then [root, list,
        // entry], then [root, list, entry, component]. The two pops bring it back to [root, list],
        // the state every block starts and ends in.
        Stack<Object> stack = new Stack<Object>();
        // Capacity 1 matches the single key put into the root. Capacities here and below are
        // sizing hints only, so a wrong value changes allocation, not content.
        Map<String, Object> root = new LinkedHashMap<String, Object>(1);
        stack.push(root);
        // peek returns Object, so every read from the stack is an unchecked cast. It is correct
        // only because the push/pop sequence fixes which object is on top at that moment.
        Map<String, Object> rootMap = (Map<String, Object>) stack.peek();
        // Capacity 29 equals the number of entries appended below, indices 0 through 28, so the
        // list does not need to grow while it is filled.
        stack.push(new ArrayList<Object>(29));
        // The list is stored in the root before any entry exists. Later additions still appear
        // under "native" because the root refers to this same list object.
        rootMap.put("native", stack.peek());
        ArrayList<Object> nativeList = (ArrayList<Object>) stack.peek();
        // Entry index 0. Its capacity of 3 matches the three keys it ends up with: component,
        // android and ios. The entry is added to the list before it is filled, so the puts that
        // follow still change what the root exposes.
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList.add(stack.peek());
        Map<String, Object> entry12 = (Map<String, Object>) stack.peek();
        // Every component map gets exactly two keys, namespace then name, which is why each
        // component map is created with capacity 2.
        stack.push(new LinkedHashMap<String, Object>(2));
        entry12.put("component", stack.peek());
        Map<String, Object> component13 = (Map<String, Object>) stack.peek();
        component13.put("namespace", "com.nd.pbl");
        component13.put("name", "weixinpay");
        // This pop makes the next peek return the entry. Without it the cast would still succeed,
        // because the component is also a map. The android and ios keys would then land in the
        // component map instead of the entry.
        stack.pop();
        Map<String, Object> entry14 = (Map<String, Object>) stack.peek();
        entry14.put("android", "com.nd.sdp.android.ranking.RankingComponent");
        entry14.put("ios", "StartupComponent");
        // Popping the entry leaves the list on top for the next block's cast to ArrayList. If this
        // pop were missing, that cast would meet a LinkedHashMap and throw ClassCastException.
        stack.pop();
        // Each numbered nativeList local refers to the same ArrayList read back from the stack.
        // The different names do not denote different lists.
        ArrayList<Object> nativeList11 = (ArrayList<Object>) stack.peek();
        // Entry index 1, with capacity 3 for component, android and type; it has no ios key.
        // Entries 9 and 16 have the same shape.
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList11.add(stack.peek());
        Map<String, Object> entry15 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry15.put("component", stack.peek());
        Map<String, Object> component16 = (Map<String, Object>) stack.peek();
        component16.put("namespace", "com.nd.social");
        component16.put("name", "mypagesdk");
        stack.pop();
        Map<String, Object> entry17 = (Map<String, Object>) stack.peek();
        entry17.put("android", "com.nd.android.pagesdk.MypageSdkComponent");
        // The type key is set on 6 of the 29 entries, and its value is "library" in every one of
        // them.
        entry17.put("type", "library");
        stack.pop();
        ArrayList<Object> nativeList12 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList12.add(stack.peek());
        Map<String, Object> entry18 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry18.put("component", stack.peek());
        Map<String, Object> component19 = (Map<String, Object>) stack.peek();
        component19.put("namespace", "com.nd.smartcan.appfactory");
        component19.put("name", "main_component");
        stack.pop();
        Map<String, Object> entry110 = (Map<String, Object>) stack.peek();
        entry110.put("android", "com.nd.component.MainComponent");
        entry110.put("ios", "APFMainComponent");
        stack.pop();
        ArrayList<Object> nativeList13 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList13.add(stack.peek());
        Map<String, Object> entry111 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry111.put("component", stack.peek());
        Map<String, Object> component112 = (Map<String, Object>) stack.peek();
        component112.put("namespace", "com.nd.sdp");
        component112.put("name", "uc_component");
        stack.pop();
        Map<String, Object> entry113 = (Map<String, Object>) stack.peek();
        entry113.put("android", "com.nd.sdp.uc.UcComponent");
        entry113.put("ios", "UCComponent");
        stack.pop();
        ArrayList<Object> nativeList14 = (ArrayList<Object>) stack.peek();
        // Entry index 4, with capacity 2: only component and ios are set, so this entry has no
        // android key at all. Entry 7 has the same shape, so any reader of the tree must treat
        // android as possibly absent.
        stack.push(new LinkedHashMap<String, Object>(2));
        nativeList14.add(stack.peek());
        Map<String, Object> entry114 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry114.put("component", stack.peek());
        Map<String, Object> component115 = (Map<String, Object>) stack.peek();
        component115.put("namespace", "com.nd.sdp.component");
        component115.put("name", "iappay");
        stack.pop();
        // This local breaks the numbered naming pattern, but it is still just the current stack
        // top, the entry pushed at index 4.
        Map<String, Object> iappayEntry = (Map<String, Object>) stack.peek();
        iappayEntry.put("ios", "MUPApplePayKit");
        stack.pop();
        ArrayList<Object> nativeList15 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList15.add(stack.peek());
        Map<String, Object> entry116 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry116.put("component", stack.peek());
        Map<String, Object> component117 = (Map<String, Object>) stack.peek();
        component117.put("namespace", "com.nd.pbl");
        component117.put("name", "paypalpay");
        stack.pop();
        Map<String, Object> entry118 = (Map<String, Object>) stack.peek();
        entry118.put("android", "com.nd.sdp.android.ranking.RankingComponent");
        entry118.put("ios", "StartupComponent");
        stack.pop();
        ArrayList<Object> nativeList16 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList16.add(stack.peek());
        Map<String, Object> entry119 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry119.put("component", stack.peek());
        Map<String, Object> component120 = (Map<String, Object>) stack.peek();
        component120.put("namespace", "com.nd.sdp.component");
        component120.put("name", "thirdloginnd99");
        stack.pop();
        Map<String, Object> entry121 = (Map<String, Object>) stack.peek();
        entry121.put("android", "com.nd.sdp.thirdlogin.ThirdLoginComponentNd99");
        entry121.put("ios", "UCND99Component");
        stack.pop();
        ArrayList<Object> nativeList17 = (ArrayList<Object>) stack.peek();
        // Entry index 7, the second and last ios-only entry, so its capacity is again 2.
        stack.push(new LinkedHashMap<String, Object>(2));
        nativeList17.add(stack.peek());
        Map<String, Object> entry122 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry122.put("component", stack.peek());
        Map<String, Object> component123 = (Map<String, Object>) stack.peek();
        component123.put("namespace", "com.nd.sdp.component");
        component123.put("name", "qc-block-component");
        stack.pop();
        Map<String, Object> qcBlockEntry = (Map<String, Object>) stack.peek();
        qcBlockEntry.put("ios", "QCBlockComponent");
        stack.pop();
        ArrayList<Object> nativeList18 = (ArrayList<Object>) stack.peek();
        // Entry index 8 has component, android and ios, the shape shared by 21 of the 29 entries.
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList18.add(stack.peek());
        Map<String, Object> entry124 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry124.put("component", stack.peek());
        Map<String, Object> component125 = (Map<String, Object>) stack.peek();
        component125.put("namespace", "com.nd.sdp.component.cloudatlas");
        component125.put("name", "cloud-atlas-component-bussiness");
        stack.pop();
        Map<String, Object> entry126 = (Map<String, Object>) stack.peek();
        entry126.put("android", "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
        entry126.put("ios", "CloudAltasComponent");
        stack.pop();
        ArrayList<Object> nativeList19 = (ArrayList<Object>) stack.peek();
        // Entry index 9, the second of the three entries with android and type but no ios.
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList19.add(stack.peek());
        Map<String, Object> entry127 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry127.put("component", stack.peek());
        Map<String, Object> component128 = (Map<String, Object>) stack.peek();
        component128.put("namespace", "com.nd.social");
        component128.put("name", "cmtirt-sdk");
        stack.pop();
        Map<String, Object> entry129 = (Map<String, Object>) stack.peek();
        entry129.put("android", "com.nd.android.cmtirt.CmtirtSdkComponent");
        entry129.put("type", "library");
        stack.pop();
        ArrayList<Object> nativeList110 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList110.add(stack.peek());
        Map<String, Object> entry130 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry130.put("component", stack.peek());
        Map<String, Object> component131 = (Map<String, Object>) stack.peek();
        component131.put("namespace", "com.nd.social3");
        component131.put("name", "orgs");
        stack.pop();
        Map<String, Object> entry132 = (Map<String, Object>) stack.peek();
        entry132.put("android", "com.nd.social3.org.internal.OrgComponent");
        entry132.put("ios", "OrgComponent");
        stack.pop();
        ArrayList<Object> nativeList111 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList111.add(stack.peek());
        Map<String, Object> entry133 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry133.put("component", stack.peek());
        Map<String, Object> component134 = (Map<String, Object>) stack.peek();
        component134.put("namespace", "com.nd.sdp.appfactory");
        component134.put("name", "jssdk");
        stack.pop();
        Map<String, Object> entry135 = (Map<String, Object>) stack.peek();
        entry135.put("android", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
        entry135.put("ios", "APFJavascriptSDKComponent");
        stack.pop();
        ArrayList<Object> nativeList112 = (ArrayList<Object>) stack.peek();
        // Entry index 12, with capacity 4: component plus all three platform keys, android, ios
        // and type. Entries 15 and 27 have the same shape.
        stack.push(new LinkedHashMap<String, Object>(4));
        nativeList112.add(stack.peek());
        Map<String, Object> entry136 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry136.put("component", stack.peek());
        Map<String, Object> component137 = (Map<String, Object>) stack.peek();
        component137.put("namespace", "com.nd.sdp.component");
        component137.put("name", "muitiplephoto");
        stack.pop();
        Map<String, Object> entry138 = (Map<String, Object>) stack.peek();
        entry138.put("android", "");
        entry138.put("ios", "MUIPhotosBridge");
        entry138.put("type", "library");
        stack.pop();
        ArrayList<Object> nativeList113 = (ArrayList<Object>) stack.peek();
        // Entry index 13. As before every push, the stack holds exactly [root, list] here.
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList113.add(stack.peek());
        Map<String, Object> entry139 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry139.put("component", stack.peek());
        Map<String, Object> component140 = (Map<String, Object>) stack.peek();
        component140.put("namespace", "com.nd.social");
        component140.put("name", "socialShare");
        stack.pop();
        Map<String, Object> entry141 = (Map<String, Object>) stack.peek();
        entry141.put("android", "com.nd.android.socialshare.config.ShareComponent");
        entry141.put("ios", "SocialShareComponent");
        stack.pop();
        ArrayList<Object> nativeList114 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList114.add(stack.peek());
        Map<String, Object> entry142 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry142.put("component", stack.peek());
        Map<String, Object> component143 = (Map<String, Object>) stack.peek();
        component143.put("namespace", "com.nd.social");
        component143.put("name", "news");
        stack.pop();
        Map<String, Object> entry144 = (Map<String, Object>) stack.peek();
        entry144.put("android", "com.nd.social.component.news.NewsComponent");
        entry144.put("ios", "NewsComponent");
        stack.pop();
        ArrayList<Object> nativeList115 = (ArrayList<Object>) stack.peek();
        // Entry index 15, the second four-key entry, so its capacity is again 4.
        stack.push(new LinkedHashMap<String, Object>(4));
        nativeList115.add(stack.peek());
        Map<String, Object> entry145 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry145.put("component", stack.peek());
        Map<String, Object> component146 = (Map<String, Object>) stack.peek();
        component146.put("namespace", "com.nd.sdp.component");
        component146.put("name", "countryselect");
        stack.pop();
        Map<String, Object> entry147 = (Map<String, Object>) stack.peek();
        entry147.put("android", "com.nd.sdp.android.countryselect.CountrySelectComponent");
        entry147.put("ios", "MUICountrySelect");
        entry147.put("type", "library");
        stack.pop();
        ArrayList<Object> nativeList116 = (ArrayList<Object>) stack.peek();
        // Entry index 16, the last of the three entries that set android and type but not ios.
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList116.add(stack.peek());
        Map<String, Object> entry148 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry148.put("component", stack.peek());
        Map<String, Object> component149 = (Map<String, Object>) stack.peek();
        component149.put("namespace", "com.nd.sdp.android.org.server.adapter");
        component149.put("name", "orgserveradapter");
        stack.pop();
        Map<String, Object> entry150 = (Map<String, Object>) stack.peek();
        entry150.put("android", "com.nd.sdp.cq.commonres.UserAdapterComponent");
        entry150.put("type", "library");
        stack.pop();
        ArrayList<Object> nativeList117 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList117.add(stack.peek());
        Map<String, Object> entry151 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry151.put("component", stack.peek());
        Map<String, Object> component152 = (Map<String, Object>) stack.peek();
        component152.put("namespace", "com.nd.pbl");
        component152.put("name", "alipay");
        stack.pop();
        Map<String, Object> entry153 = (Map<String, Object>) stack.peek();
        entry153.put("android", "com.nd.sdp.android.ranking.RankingComponent");
        entry153.put("ios", "alipay");
        stack.pop();
        ArrayList<Object> nativeList118 = (ArrayList<Object>) stack.peek();
        // Entry index 18. It and every later entry up to index 26 use the common component,
        // android and ios shape.
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList118.add(stack.peek());
        Map<String, Object> entry154 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry154.put("component", stack.peek());
        Map<String, Object> component155 = (Map<String, Object>) stack.peek();
        component155.put("namespace", "com.nd.social");
        component155.put("name", "greenhandguide");
        stack.pop();
        Map<String, Object> entry156 = (Map<String, Object>) stack.peek();
        entry156.put("android", "com.nd.guide.GuideComponent");
        entry156.put("ios", "GreenHandGuideComponent");
        stack.pop();
        ArrayList<Object> nativeList119 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList119.add(stack.peek());
        Map<String, Object> entry157 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry157.put("component", stack.peek());
        Map<String, Object> component158 = (Map<String, Object>) stack.peek();
        component158.put("namespace", "com.nd.sdp");
        component158.put("name", "thirdlogincom");
        stack.pop();
        Map<String, Object> entry159 = (Map<String, Object>) stack.peek();
        entry159.put("android", "com.nd.sdp.thirdlogin.ThirdLoginComponent");
        entry159.put("ios", "OpenIDLoginComponent");
        stack.pop();
        ArrayList<Object> nativeList120 = (ArrayList<Object>) stack.peek();
        // Entry index 20, about two thirds of the way through the list.
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList120.add(stack.peek());
        Map<String, Object> entry160 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry160.put("component", stack.peek());
        Map<String, Object> component161 = (Map<String, Object>) stack.peek();
        component161.put("namespace", "com.nd.sdp.component");
        component161.put("name", "payment");
        stack.pop();
        Map<String, Object> entry162 = (Map<String, Object>) stack.peek();
        entry162.put("android", "com.nd.sdp.android.ndpayment.NdPaymentComponent");
        entry162.put("ios", "NDPaymentComponent");
        stack.pop();
        ArrayList<Object> nativeList121 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList121.add(stack.peek());
        Map<String, Object> entry163 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry163.put("component", stack.peek());
        Map<String, Object> component164 = (Map<String, Object>) stack.peek();
        component164.put("namespace", "com.nd.sdp.component");
        component164.put("name", "wallet");
        stack.pop();
        Map<String, Object> entry165 = (Map<String, Object>) stack.peek();
        entry165.put("android", "com.nd.sdp.star.wallet.base.WalletComponent");
        entry165.put("ios", "WalletComponent");
        stack.pop();
        ArrayList<Object> nativeList122 = (ArrayList<Object>) stack.peek();
        // Entry index 22.
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList122.add(stack.peek());
        Map<String, Object> entry166 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry166.put("component", stack.peek());
        Map<String, Object> component167 = (Map<String, Object>) stack.peek();
        component167.put("namespace", "com.nd.sdp.component");
        component167.put("name", "reportsdk");
        stack.pop();
        Map<String, Object> entry168 = (Map<String, Object>) stack.peek();
        entry168.put("android", "com.scandiaca.maf.QcMafComponent");
        entry168.put("ios", "QualityReportSDKComponent");
        stack.pop();
        ArrayList<Object> nativeList123 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList123.add(stack.peek());
        Map<String, Object> entry169 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry169.put("component", stack.peek());
        Map<String, Object> component170 = (Map<String, Object>) stack.peek();
        component170.put("namespace", "com.nd.sdp.component");
        component170.put("name", "fortunetelling");
        stack.pop();
        Map<String, Object> entry171 = (Map<String, Object>) stack.peek();
        entry171.put("android", "com.Fendavel.component.AstroComponent");
        entry171.put("ios", "AstroComponent");
        stack.pop();
        ArrayList<Object> nativeList124 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList124.add(stack.peek());
        Map<String, Object> entry172 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry172.put("component", stack.peek());
        Map<String, Object> component173 = (Map<String, Object>) stack.peek();
        component173.put("namespace", "com.nd.sdp");
        component173.put("name", "common_skin_component");
        stack.pop();
        Map<String, Object> entry174 = (Map<String, Object>) stack.peek();
        entry174.put("android", "com.nd.sdp.android.common.res.CommonResComponent");
        entry174.put("ios", "CommonSkinComponent");
        stack.pop();
        ArrayList<Object> nativeList125 = (ArrayList<Object>) stack.peek();
        // Entry index 25.
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList125.add(stack.peek());
        Map<String, Object> entry175 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry175.put("component", stack.peek());
        Map<String, Object> component176 = (Map<String, Object>) stack.peek();
        component176.put("namespace", "com.nd.sdp.component");
        component176.put("name", "qcapplanuchsdkbiz");
        stack.pop();
        Map<String, Object> entry177 = (Map<String, Object>) stack.peek();
        entry177.put("android", "");
        entry177.put("ios", "QCAppLanuchSDKComponent");
        stack.pop();
        ArrayList<Object> nativeList126 = (ArrayList<Object>) stack.peek();
        // Entry index 26, the last three-key entry before the final four-key one.
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList126.add(stack.peek());
        Map<String, Object> entry178 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry178.put("component", stack.peek());
        Map<String, Object> component179 = (Map<String, Object>) stack.peek();
        component179.put("namespace", "com.nd.sdp.library");
        component179.put("name", "cscom");
        stack.pop();
        Map<String, Object> entry180 = (Map<String, Object>) stack.peek();
        entry180.put("android", "com.nd.sdp.cs.CsComponent");
        entry180.put("ios", "CSComponent");
        stack.pop();
        ArrayList<Object> nativeList127 = (ArrayList<Object>) stack.peek();
        // Entry index 27, the third and last four-key entry, created with capacity 4.
        stack.push(new LinkedHashMap<String, Object>(4));
        nativeList127.add(stack.peek());
        Map<String, Object> entry181 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry181.put("component", stack.peek());
        Map<String, Object> component182 = (Map<String, Object>) stack.peek();
        component182.put("namespace", "com.nd.sdp.component");
        component182.put("name", "imagepicker");
        stack.pop();
        Map<String, Object> entry183 = (Map<String, Object>) stack.peek();
        entry183.put("android", "");
        entry183.put("ios", "MUIPhotoSelector");
        entry183.put("type", "library");
        stack.pop();
        ArrayList<Object> nativeList128 = (ArrayList<Object>) stack.peek();
        // Entry index 28, the final entry. It brings the list to 29 elements, exactly the capacity
        // set when the list was created.
        stack.push(new LinkedHashMap<String, Object>(3));
        nativeList128.add(stack.peek());
        Map<String, Object> entry184 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        entry184.put("component", stack.peek());
        Map<String, Object> component185 = (Map<String, Object>) stack.peek();
        component185.put("namespace", "com.nd.sdp.component");
        component185.put("name", "networkmonitorservercomponent");
        stack.pop();
        Map<String, Object> entry186 = (Map<String, Object>) stack.peek();
        entry186.put("android", "");
        entry186.put("ios", "NetworkMonitorServiceComponent");
        // After this pop the stack is [root, list].
        stack.pop();

        // Popping the list leaves only the root, so the peek below returns it. With one pop fewer
        // the peek would return the list, and the cast to Map would throw ClassCastException.
        stack.pop();
        // result is the same object as root. The stack is a local, so once the method returns the
        // caller holds the only reference to the tree and can change it without affecting later
        // calls.
        Map<String, Object> result = (Map<String, Object>) stack.peek();
        return result;
    }
}
