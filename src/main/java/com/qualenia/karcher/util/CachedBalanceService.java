package com.qualenia.karcher.util;

import android.content.Context;

import com.qualenia.karcher.api.BalanceApiClient;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.rest.dto.CompleteBalanceDto;

import org.androidannotations.api.BackgroundExecutor;

/**
 * The handler and the repository must exist before attachErrorHandler, which passes one to the other; the
 * cache is the process-wide SharedBalanceCache.
 */
public final class CachedBalanceService extends BalanceService {
    private Context context;

    private CachedBalanceService(Context context) {
        this.context = context;
        initialize();
    }

    public static CachedBalanceService create(Context app) {
        return new CachedBalanceService(app);
    }

    private void initialize() {
        // Order matters: attachErrorHandler dereferences repository and reads errorHandler.
        errorHandler = MainThreadErrorHandler.create(context);
        cache = SharedBalanceCache.getInstance(context);
        repository = new BalanceApiClient(context);
        attachErrorHandler();
    }

    @Override
    public CompleteBalanceDto getBalance(long countryId) {
        // Runs before the cache or the repository is read.
        BackgroundExecutor.checkBgThread();
        return super.getBalance(countryId);
    }

    @Override
    public CompleteBalanceDto fetchBalance() {
        // Runs before the repository is queried and the cache is overwritten.
        BackgroundExecutor.checkBgThread();
        return super.fetchBalance();
    }
}
