/*
 * Pay-to-unlock screen built over FunctionActivity. Loaded content is always shown, but while it
 * is unconsumed a buy button and a pay message appear, the buy button opens PayMain, and sharing
 * is refused. A successful result for request code 1005 marks the data consumed and redraws it.
 */
package com.Fendavel.UI.Base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.Fendavel.Entity.Consumable;
import com.Fendavel.UI.R;
import com.Fendavel.UI.pay.PayMain;
import com.Fendavel.util.CommonUtils;

public abstract class ConsumableActivity<T extends Consumable> extends FunctionActivity<T> {
    protected View buyButton;

    /**
     * Must be called before loading starts, because showLoading and onDataLoaded change
     * buyButton's visibility. The button starts hidden.
     */
    protected void setBuyButton(View button) {
        buyButton = button;
        buyButton.setOnClickListener(payClickListener);
        buyButton.setVisibility(View.GONE);
    }

    @Override
    protected final void onDataLoaded(T data) {
        showConsumable(data);

        if (!data.isConsumed()) {
            showView(buyButton);
            showMessage(R.string.astro_common_pay_for_detail);
        }
    }

    protected abstract void showConsumable(T data);

    @Override
    protected void showLoading() {
        super.showLoading();

        goneView(buyButton);
    }

    private final View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ((null != data)) {
                // Payment needs a connection. Without one, only a toast is shown.
                if (!CommonUtils.isNetworkConnected(ConsumableActivity.this)) {
                    showToastResource(R.string.error_no_network);
                } else {
                    PayMain.start(ConsumableActivity.this, data.getPaymentDetail(), getPayTitle());
                }
            }
        }
    };

    protected abstract String getPayTitle();

    @Override
    protected boolean isShareAllowed() {
        if (!data.isConsumed()) {
            showToastResource(R.string.astro_common_pay_for_share);
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Redraws through onDataLoaded, which skips the buy button for consumed data, then hides
        // the button left visible from before.
        if (resultCode == Activity.RESULT_OK && requestCode == 1005 && this.data != null) {
            this.data.setConsumed();

            onDataLoaded(this.data);
            goneView(buyButton);
        }
    }
}
