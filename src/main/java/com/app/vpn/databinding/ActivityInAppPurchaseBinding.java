/*
 * Wraps the inflated in-app purchase screen in one object whose public final fields hold the root
 * view plus thirty-four child views, so callers reach each view without repeated lookups.
 * Construction runs one way: either inflate method builds the view tree from the layout resource
 * and hands it to bind, and bind looks up every child by id before passing them all to the
 * constructor. If any child is absent, bind throws rather than returning a partly filled binding,
 * so every field of a returned instance refers to a found view.
 */
package com.app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.vpn.R;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot without
 * knowing the concrete type.
 */
public final class ActivityInAppPurchaseBinding implements ViewBinding {
    /**
     * The top of the inflated tree, which bind casts to ConstraintLayout; it is not searched for
     * by id, so it is the only field not produced by a child lookup.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView back;
    /**
     * Each field below is assigned once in the constructor and never changes, so a binding stays
     * tied to the one view tree it was built from.
     */
    @NonNull
    public final ConstraintLayout cardContainer;
    @NonNull
    public final ConstraintLayout clGoPremiumText;
    @NonNull
    public final ConstraintLayout clPurchaseArea;
    @NonNull
    public final CardView cvPurchaseButton;
    @NonNull
    public final Guideline glTopArea;
    @NonNull
    public final TextView inappDesc;
    @NonNull
    public final LinearLayout info1;
    @NonNull
    public final ConstraintLayout layoutBottomText;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final LinearLayout llFeatureText;
    @NonNull
    public final RelativeLayout relativeLayout3;
    /**
     * The three RelativeLayout rows and the matching name and price TextViews further down come in
     * weekly, monthly and yearly sets; the binding only exposes them, and any text or click
     * handling is set by whoever holds the binding.
     */
    @NonNull
    public final RelativeLayout rlMonthly;
    @NonNull
    public final RelativeLayout rlWeekly;
    @NonNull
    public final RelativeLayout rlYearly;
    @NonNull
    public final HorizontalScrollView svInappButtons;
    @NonNull
    public final TextView tvGo;
    @NonNull
    public final TextView tvMonthly;
    @NonNull
    public final TextView tvMonthlyPrice;
    @NonNull
    public final TextView tvPremiumText;
    @NonNull
    public final TextView tvPrivacyPolicy;
    @NonNull
    public final TextView tvProceedAdsText;
    @NonNull
    public final TextView tvRemoveAds;
    @NonNull
    public final TextView tvRestorePurchase;
    @NonNull
    public final TextView tvTermAppServices;
    @NonNull
    public final TextView tvWeekly;
    @NonNull
    public final TextView tvWeeklyPrice;
    @NonNull
    public final TextView tvYearly;
    @NonNull
    public final TextView tvYearlyPrice;
    @NonNull
    public final View vLine;
    @NonNull
    public final View vLineBottomText1;
    @NonNull
    public final View vLineBottomText2;

    /**
     * Stores its arguments as given without checking them; the non-null guarantee comes from bind,
     * which calls this only after every lookup has succeeded, so direct callers must supply views
     * that already exist.
     */
    public ActivityInAppPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
            @NonNull ConstraintLayout cardContainer, @NonNull ConstraintLayout clGoPremiumText,
            @NonNull ConstraintLayout clPurchaseArea, @NonNull CardView cvPurchaseButton,
            @NonNull Guideline glTopArea, @NonNull TextView inappDesc, @NonNull LinearLayout info1,
            @NonNull ConstraintLayout layoutBottomText, @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout4,
            @NonNull LinearLayout llFeatureText, @NonNull RelativeLayout relativeLayout3,
            @NonNull RelativeLayout rlMonthly, @NonNull RelativeLayout rlWeekly,
            @NonNull RelativeLayout rlYearly, @NonNull HorizontalScrollView svInappButtons,
            @NonNull TextView tvGo, @NonNull TextView tvMonthly, @NonNull TextView tvMonthlyPrice,
            @NonNull TextView tvPremiumText, @NonNull TextView tvPrivacyPolicy,
            @NonNull TextView tvProceedAdsText, @NonNull TextView tvRemoveAds,
            @NonNull TextView tvRestorePurchase, @NonNull TextView tvTermAppServices,
            @NonNull TextView tvWeekly, @NonNull TextView tvWeeklyPrice, @NonNull TextView tvYearly,
            @NonNull TextView tvYearlyPrice, @NonNull View vLine, @NonNull View vLineBottomText1,
            @NonNull View vLineBottomText2) {
        this.rootView = rootView;
        this.back = back;
        this.cardContainer = cardContainer;
        this.clGoPremiumText = clGoPremiumText;
        this.clPurchaseArea = clPurchaseArea;
        this.cvPurchaseButton = cvPurchaseButton;
        this.glTopArea = glTopArea;
        this.inappDesc = inappDesc;
        this.info1 = info1;
        this.layoutBottomText = layoutBottomText;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout4 = linearLayout4;
        this.llFeatureText = llFeatureText;
        this.relativeLayout3 = relativeLayout3;
        this.rlMonthly = rlMonthly;
        this.rlWeekly = rlWeekly;
        this.rlYearly = rlYearly;
        this.svInappButtons = svInappButtons;
        this.tvGo = tvGo;
        this.tvMonthly = tvMonthly;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvPremiumText = tvPremiumText;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvProceedAdsText = tvProceedAdsText;
        this.tvRemoveAds = tvRemoveAds;
        this.tvRestorePurchase = tvRestorePurchase;
        this.tvTermAppServices = tvTermAppServices;
        this.tvWeekly = tvWeekly;
        this.tvWeeklyPrice = tvWeeklyPrice;
        this.tvYearly = tvYearly;
        this.tvYearlyPrice = tvYearlyPrice;
        this.vLine = vLine;
        this.vLineBottomText1 = vLineBottomText1;
        this.vLineBottomText2 = vLineBottomText2;
    }

    /**
     * Returns the exact view passed to bind, typed as ConstraintLayout so callers can use it as
     * content without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching; without a parent, the root's layout
     * attributes are not turned into layout params.
     */
    @NonNull
    public static ActivityInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because the view is
     * added to it directly; with parent null and attachToParent false, the tree is created on its
     * own.
     */
    @NonNull
    public static ActivityInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot, because LayoutInflater returns the parent instead
        // of the new view when attaching, and bind needs the layout's own root; a non-null parent
        // is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.activity_in_app_purchase, parent, false);
        // Attaching by hand after inflating gives the same placement in the parent while keeping
        // the returned root.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so the views returned are the ones now in the parent's
        // hierarchy.
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order and returns a full binding, or throws on the
     * first child it cannot find.
     */
    @NonNull
    public static ActivityInAppPurchaseBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break it still names the view that was
        // missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the error code after the
        // block; only the return at its end leaves the method normally.
        missingId: {
            // ViewBindings.findChildViewById searches the descendants of the root rather than the
            // root itself, and returns null when no child carries the id.
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // Lookups are checked in declaration order, so the error names the earliest missing
            // id; for example, if back is found but card_container is not, id is
            // R.id.card_container when the break happens.
            id = R.id.card_container;
            ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.clGoPremiumText;
            ConstraintLayout clGoPremiumText = ViewBindings.findChildViewById(rootView, id);
            if (clGoPremiumText == null) {
                break missingId;
            }

            id = R.id.clPurchaseArea;
            ConstraintLayout clPurchaseArea = ViewBindings.findChildViewById(rootView, id);
            if (clPurchaseArea == null) {
                break missingId;
            }

            id = R.id.cvPurchaseButton;
            CardView cvPurchaseButton = ViewBindings.findChildViewById(rootView, id);
            if (cvPurchaseButton == null) {
                break missingId;
            }

            // A Guideline is a ConstraintLayout helper view; it is required here like any other
            // child, and bind fails if the layout lacks it.
            id = R.id.glTopArea;
            Guideline glTopArea = ViewBindings.findChildViewById(rootView, id);
            if (glTopArea == null) {
                break missingId;
            }

            id = R.id.inapp_desc;
            TextView inappDesc = ViewBindings.findChildViewById(rootView, id);
            if (inappDesc == null) {
                break missingId;
            }

            id = R.id.info1;
            LinearLayout info1 = ViewBindings.findChildViewById(rootView, id);
            if (info1 == null) {
                break missingId;
            }

            // Resource ids keep the layout's own spelling, with underscores, while the fields use
            // camel case; changing an id in the layout means changing it here as well.
            id = R.id.layout_bottomText;
            ConstraintLayout layoutBottomText = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomText == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.llFeatureText;
            LinearLayout llFeatureText = ViewBindings.findChildViewById(rootView, id);
            if (llFeatureText == null) {
                break missingId;
            }

            id = R.id.relativeLayout3;
            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout3 == null) {
                break missingId;
            }

            id = R.id.rlMonthly;
            RelativeLayout rlMonthly = ViewBindings.findChildViewById(rootView, id);
            if (rlMonthly == null) {
                break missingId;
            }

            id = R.id.rlWeekly;
            RelativeLayout rlWeekly = ViewBindings.findChildViewById(rootView, id);
            if (rlWeekly == null) {
                break missingId;
            }

            id = R.id.rlYearly;
            RelativeLayout rlYearly = ViewBindings.findChildViewById(rootView, id);
            if (rlYearly == null) {
                break missingId;
            }

            // Each result is assigned to a variable typed as the view class the field expects; if
            // the found view is of a different class, the failure is a ClassCastException at that
            // line rather than the missing-view error.
            id = R.id.svInappButtons;
            HorizontalScrollView svInappButtons = ViewBindings.findChildViewById(rootView, id);
            if (svInappButtons == null) {
                break missingId;
            }

            id = R.id.tvGo;
            TextView tvGo = ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tvMonthly;
            TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthly == null) {
                break missingId;
            }

            id = R.id.tvMonthlyPrice;
            TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthlyPrice == null) {
                break missingId;
            }

            id = R.id.tvPremiumText;
            TextView tvPremiumText = ViewBindings.findChildViewById(rootView, id);
            if (tvPremiumText == null) {
                break missingId;
            }

            // Several ids here use underscores, such as tv_privacy_policy, tv_restore_purchase and
            // tv_term_app_services, while their fields are tvPrivacyPolicy, tvRestorePurchase and
            // tvTermAppServices.
            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvProceedAdsText;
            TextView tvProceedAdsText = ViewBindings.findChildViewById(rootView, id);
            if (tvProceedAdsText == null) {
                break missingId;
            }

            id = R.id.tvRemoveAds;
            TextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveAds == null) {
                break missingId;
            }

            id = R.id.tv_restore_purchase;
            TextView tvRestorePurchase = ViewBindings.findChildViewById(rootView, id);
            if (tvRestorePurchase == null) {
                break missingId;
            }

            id = R.id.tv_term_app_services;
            TextView tvTermAppServices = ViewBindings.findChildViewById(rootView, id);
            if (tvTermAppServices == null) {
                break missingId;
            }

            id = R.id.tvWeekly;
            TextView tvWeekly = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekly == null) {
                break missingId;
            }

            id = R.id.tvWeeklyPrice;
            TextView tvWeeklyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvWeeklyPrice == null) {
                break missingId;
            }

            id = R.id.tvYearly;
            TextView tvYearly = ViewBindings.findChildViewById(rootView, id);
            if (tvYearly == null) {
                break missingId;
            }

            id = R.id.tvYearlyPrice;
            TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvYearlyPrice == null) {
                break missingId;
            }

            // The three plain View children at the end are bound with the base View type, so any
            // view class in the layout matches them.
            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.vLineBottomText1;
            View vLineBottomText1 = ViewBindings.findChildViewById(rootView, id);
            if (vLineBottomText1 == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means all thirty-four children were
            // found.
            id = R.id.vLineBottomText2;
            View vLineBottomText2 = ViewBindings.findChildViewById(rootView, id);
            if (vLineBottomText2 == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException even when every child was found.
            return new ActivityInAppPurchaseBinding((ConstraintLayout) rootView, back, cardContainer,
                    clGoPremiumText, clPurchaseArea, cvPurchaseButton, glTopArea, inappDesc, info1,
                    layoutBottomText, linearLayout, linearLayout2, linearLayout4, llFeatureText,
                    relativeLayout3, rlMonthly, rlWeekly, rlYearly, svInappButtons, tvGo, tvMonthly,
                    tvMonthlyPrice, tvPremiumText, tvPrivacyPolicy, tvProceedAdsText, tvRemoveAds,
                    tvRestorePurchase, tvTermAppServices, tvWeekly, tvWeeklyPrice, tvYearly,
                    tvYearlyPrice, vLine, vLineBottomText1, vLineBottomText2);
        }
        // Reached only through a break, when id still holds the failed lookup; getResourceName
        // turns the integer into a readable package, type and entry name for the message, and
        // throws Resources.NotFoundException if the id is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals the missing view as a NullPointerException so the failure happens while binding,
        // not later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
