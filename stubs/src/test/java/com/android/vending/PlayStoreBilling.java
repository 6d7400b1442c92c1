package com.android.vending;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Play Store's in-app billing service, which the real billing library binds.
 * It answers unpaid: getBuyIntent never sells; only a test's own call to own() marks a product as
 * owned. Product details are what the caller lists; getPurchases lists the owned products;
 * consumePurchase consumes an owned one and otherwise answers item-not-owned.
 */
public class PlayStoreBilling extends IInAppBillingService.Stub {

    static final int OK = 0;
    static final int BILLING_UNAVAILABLE = 3;
    static final int ITEM_ALREADY_OWNED = 7;
    static final int ITEM_NOT_OWNED = 8;

    private final Map<String, JSONObject> listed = new LinkedHashMap<>();
    private final Map<String, JSONObject> owned = new LinkedHashMap<>();

    /** Serves this store to the app, where the billing library binds the Play Store's service. */
    public PlayStoreBilling bindFor(Application application) {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", PlayStoreBilling.class.getName()), this);
        return this;
    }

    /** Lists a product with its details, as the developer would in the Play Console. */
    public void list(String productId, String title, String description, String price, long priceMicros,
            String currency) throws JSONException {
        listed.put(productId, new JSONObject().put("productId", productId).put("type", "inapp")
                .put("title", title).put("description", description).put("price", price)
                .put("price_amount_micros", priceMicros).put("price_currency_code", currency));
    }

    /** Marks a product as owned: for a test's own call only. */
    public void own(String productId) throws JSONException {
        // purchaseState 0 means purchased; unlike the Play Store's purchase data, no packageName
        // or developerPayload is set.
        owned.put(productId, new JSONObject().put("orderId", "order-" + (owned.size() + 1)).put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("purchaseToken", UUID.randomUUID().toString()));
    }

    public boolean owns(String productId) {
        return owned.containsKey(productId);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Answers OK for any API version and type, where the Play Store answers unsupported
        // versions with an error code.
        return OK;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        // Ignores type, so a subscription query gets in-app details too, unlike the Play Store,
        // which answers by type.
        for (String productId : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (listed.containsKey(productId)) {
                details.add(listed.get(productId).toString());
            }
        }
        Bundle answer = response(OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return response(owned.containsKey(sku) ? ITEM_ALREADY_OWNED : BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> items = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        if ("inapp".equals(type)) {
            items.addAll(owned.keySet());
            for (JSONObject purchase : owned.values()) {
                data.add(purchase.toString());
            }
        }
        // Unlike the Play Store, the answer has no INAPP_DATA_SIGNATURE_LIST or continuation
        // token, and continuationToken is ignored.
        Bundle answer = response(OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (Map.Entry<String, JSONObject> purchase : owned.entrySet()) {
            if (purchase.getValue().optString("purchaseToken").equals(purchaseToken)) {
                owned.remove(purchase.getKey());
                return OK;
            }
        }
        return ITEM_NOT_OWNED;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
            String type, String developerPayload) {
        return response(BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
            String developerPayload, Bundle extraParams) {
        return getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken,
            Bundle extraParams) {
        // Gives only the products owned now, whereas the Play Store's history also keeps consumed
        // purchases.
        return getPurchases(apiVersion, packageName, type, continuationToken);
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return OK;
    }

    private static Bundle response(int code) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        return answer;
    }
}
