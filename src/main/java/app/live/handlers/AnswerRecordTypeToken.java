/*
 * Gson type token that captures the generic type Map<String, LPAnswerRecordModel>, so Gson can
 * deserialize that map shape despite erasure.
 */
package app.live.handlers;

import com.baijiayun.livecore.models.LPAnswerRecordModel;
import com.baijiayun.livecore.viewmodels.impl.LPGlobalViewModel;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class AnswerRecordTypeToken extends TypeToken<Map<String, LPAnswerRecordModel>> {
    public AnswerRecordTypeToken(LPGlobalViewModel viewModel) {

    }
}
