/*
 * A bottom-sheet fragment base that opens its sheet fully expanded and sets its peek height to
 * zero. The adjustment runs from a global layout listener, because the sheet container only exists
 * inside the dialog once the view has been laid out.
 */
package com.qualenia.karcher.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.qualenia.karcher.R;

public class ExpandedBottomSheetFragment extends BottomSheetDialogFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adjusts the bottom sheet behaviour once the view has been laid out
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            final FrameLayout sheet = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);

            if (sheet != null) {
                @SuppressWarnings("unchecked")
                final BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // With a zero peek height the collapsed state leaves none of the sheet visible.
                behavior.setPeekHeight(0);
            }
        });
    }
}
