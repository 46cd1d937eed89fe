/*
 * Turns the outcome of a Branch session start into exactly one Maybe signal. A clicked link with a
 * non-blank event code becomes a success carrying that code. A session with no clicked link, or a
 * clicked link without a code, completes empty. A Branch error becomes an error on the emitter.
 */
package biz.i20.alridor.deeplink;

import com.google.gson.Gson;

import biz.i20.alridor.util.branch.BranchData;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.reactivex.MaybeEmitter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import timber.log.Timber;

final class BranchCallback implements Branch.BranchReferralInitListener {
    final MaybeEmitter<String> emitter;

    BranchCallback(MaybeEmitter<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onInitFinished(JSONObject referringParams, BranchError error) {
        if (error == null) {
            String params = referringParams.toString();
            Intrinsics.checkNotNullExpressionValue(params, "referringParams.toString()");
            // referringParams is only read when error is null. It is turned back into JSON text so
            // Gson can map it onto BranchData.
            BranchData data = new Gson().fromJson(params, BranchData.class);
            boolean isClicked = data.isClickedBranchLink();
            String eventCode = data.getApplication();
            if (isClicked) {
                // A blank code such as "  " is treated like a missing one, so subscribers see an
                // empty completion and never an empty string.
                if (eventCode != null && !StringsKt.isBlank(eventCode)) {
                    emitter.onSuccess(eventCode);
                    return;
                } else {
                    Timber.d("Branch.IO link clicked, but there is no eventCode. Referral data is " + params);
                }
            } else {
                Timber.d("Branch.IO link is not clicked");
            }
            emitter.onComplete();
        } else {
            // The error code and message are copied into the exception text, since BranchError
            // itself is not passed on.
            emitter.onError(new RuntimeException("Branch.IO error. Code=" + error.getErrorCode() + ". Message=" + error.getMessage()));
        }
    }
}
