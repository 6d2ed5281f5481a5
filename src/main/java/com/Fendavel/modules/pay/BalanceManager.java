/*
 * Keeps the account coin balance and tells registered listeners when it changes. refresh fetches
 * the balance through the pay module, stores the total in the account config and passes it to each
 * listener. addListener immediately hands a new listener the stored coin, so it starts with a
 * value.
 */
package com.Fendavel.modules.pay;

import com.Fendavel.Entity.AccountBalance;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;

import java.util.ArrayList;
import java.util.List;

public final class BalanceManager {

    private final List<BalanceListener> listeners = new ArrayList<>();

    public BalanceManager() {
    }

    public void refresh() {
        TaskBuilder.ofType(AccountBalance.class)
                .setWork(new Work<AccountBalance>() {
                    @Override
                    public AccountBalance call() {
                        return ModuleProvider.getPayModule().getAccountBalance();
                    }
                })
                .addSuccessListener(new ResultListener<AccountBalance>() {
                    @Override
                    public void onSuccess(AccountBalance balance) {
                        ModuleProvider.getConfigModule().getAccountConfig().setCoin(balance.getTotal());
                        // Iterates a copy so a listener may add or remove listeners from inside
                        // onCoinChanged without a ConcurrentModificationException.
                        for (BalanceListener listener : new ArrayList<>(listeners)) {
                            listener.onCoinChanged(balance.getTotal());
                        }
                    }
                })
                .addErrorListener(new ErrorListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are only printed; the stored coin and the listeners keep their
                        // last values.
                        throwable.printStackTrace();
                    }
                })
                .execute();
    }

    public void addListener(BalanceListener listener) {
        // Null and duplicate listeners are ignored, so one listener is called once per change even
        // if added twice.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // The coin given here is whatever the account config last held, not the result of a
        // refresh still running.
        int coin = ModuleProvider.getConfigModule().getAccountConfig().getCoin();
        listener.onCoinChanged(coin);
    }

    public void removeListener(BalanceListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public interface BalanceListener {
        void onCoinChanged(int coin);
    }

}
