package app.live.handlers;

import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.utils.LPSDKTaskQueue;
import com.baijiayun.livecore.viewmodels.impl.LPChatViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Pauses the chat task queue on errors and retries it after a second;
 * publishes the login message list once the queue has finished.
 */
public class ChatTaskQueueListener implements LPSDKTaskQueue.LPTaskQueueListener {


    public final LPChatViewModel viewModel;

    public ChatTaskQueueListener(LPChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onTaskQueueShouldStart(LPSDKTaskQueue taskQueue) {

    }

    @Override
    public boolean areYouNeedPauseTheTaskQueue(LPSDKTaskQueue taskQueue, LPSDKTaskQueue.TaskItem taskItem) {
        // A task with an error pauses the queue. TaskQueueRetryConsumer runs one second later on
        // the main thread, and its disposable is kept in retryTimer.
        boolean error = taskItem.getError() != null;
        if (error) {
            viewModel.retryTimer = Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TaskQueueRetryConsumer(taskQueue));
        }
        return error;
    }

    @Override
    public void onTaskQueueFinished(LPSDKTaskQueue taskQueue) {
        List<LPMessageModel> messageModels = viewModel.getLPSDKContext().getChatLoginModel().messageList;
        // Walks messageList from last to first, so messages receives the login messages in reverse
        // order.
        for (int i = messageModels.size() - 1; i >= 0; i--) {
            LPMessageModel newMessage = messageModels.get(i);
            newMessage.parse(viewModel.emojiSet);
            viewModel.messages.add(newMessage);
        }
        // Emits messages once, after every message has been parsed and added.
        viewModel.messagesSubject.onNext(viewModel.messages);
    }
}
