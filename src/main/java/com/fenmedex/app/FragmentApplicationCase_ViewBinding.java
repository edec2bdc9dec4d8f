/*
 * Binds FragmentApplicationCase to its layout. For each of the six buttons it finds the required
 * view, casts it to Button into the fragment's field, and keeps the raw view for unbind. It then
 * attaches a ButterKnife debouncing listener that forwards clicks to onViewClicked, and binds the
 * toolbar last with no listener. unbind clears all seven fields and the six listeners, and may run
 * only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class FragmentApplicationCase_ViewBinding implements Unbinder {
    /**
     * Doubles as the unbound marker: unbind sets it to null, and a later call finds it null and
     * throws IllegalStateException.
     */
    public FragmentApplicationCase target;

    /**
     * Kept apart from the fragment's Button fields so the listeners can still be removed after
     * those fields are nulled.
     */
    public View viewSmartHotel;
    public View viewSmartHomel;
    public View viewSmartSchool;
    public View viewSmartWork;
    public View viewFarmPlant;
    public View viewIntelligentModule;

    public FragmentApplicationCase_ViewBinding(final FragmentApplicationCase target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and castView throws if the found view is
        // not a Button, so the layout must supply a Button for each id.
        view = Utils.findRequiredView(source, R.id.smartHotelId, "field 'smartHotelId' and method 'onViewClicked'");
        target.smartHotelId = Utils.castView(view, R.id.smartHotelId, "field 'smartHotelId'", Button.class);
        viewSmartHotel = view;
        // DebouncingOnClickListener drops repeated clicks arriving in quick succession, then calls
        // doClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view passed on is the clicked one, so onViewClicked can dispatch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.smartHomelId, "field 'smartHomelId' and method 'onViewClicked'");
        target.smartHomelId = Utils.castView(view, R.id.smartHomelId, "field 'smartHomelId'", Button.class);
        viewSmartHomel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.smartSchoolId, "field 'smartSchoolId' and method 'onViewClicked'");
        target.smartSchoolId = Utils.castView(view, R.id.smartSchoolId, "field 'smartSchoolId'", Button.class);
        viewSmartSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.smartWorkId, "field 'smartWorkId' and method 'onViewClicked'");
        target.smartWorkId = Utils.castView(view, R.id.smartWorkId, "field 'smartWorkId'", Button.class);
        viewSmartWork = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.farmPlantId, "field 'farmPlantId' and method 'onViewClicked'");
        target.farmPlantId = Utils.castView(view, R.id.farmPlantId, "field 'farmPlantId'", Button.class);
        viewFarmPlant = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.intelligentModuleId, "field 'intelligentModuleId' and method 'onViewClicked'");
        target.intelligentModuleId = Utils.castView(view, R.id.intelligentModuleId, "field 'intelligentModuleId'", Button.class);
        viewIntelligentModule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The toolbar is only stored for setSupportActionBar in onViewCreated; it gets no
        // listener, so it has no view field here.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        FragmentApplicationCase target = this.target;
        // Reads target into a local before clearing the field, so the fragment's fields can still
        // be nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartHotelId = null;
        target.smartHomelId = null;
        target.smartSchoolId = null;
        target.smartWorkId = null;
        target.farmPlantId = null;
        target.intelligentModuleId = null;
        target.mToolbar = null;

        // Detaching the listeners stops these views from referring to the anonymous listeners,
        // which hold the fragment.
        viewSmartHotel.setOnClickListener(null);
        viewSmartHotel = null;
        viewSmartHomel.setOnClickListener(null);
        viewSmartHomel = null;
        viewSmartSchool.setOnClickListener(null);
        viewSmartSchool = null;
        viewSmartWork.setOnClickListener(null);
        viewSmartWork = null;
        viewFarmPlant.setOnClickListener(null);
        viewFarmPlant = null;
        viewIntelligentModule.setOnClickListener(null);
        viewIntelligentModule = null;
    }
}
