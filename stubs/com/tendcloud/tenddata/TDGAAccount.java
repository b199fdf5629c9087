package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Stand-in for TalkingData's player account: it keeps the id and type and sends nothing.
 */
public class TDGAAccount {
    public enum AccountType { ANONYMOUS }

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType type) {
        Log.d("TalkingDataGA", "account " + accountId + ": " + type);
    }
}
