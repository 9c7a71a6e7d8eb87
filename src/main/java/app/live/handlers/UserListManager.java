/*
 * Keeps the room's user list and publishes it through a PublishSubject. addUser and removeUser
 * enqueue commands on a blocking deque, and a worker thread started by the constructor takes them
 * in order, updates the audience and assistant sets and publishes a fresh list after each command.
 * The list is ordered teacher, assistants, current user, then audience, with the teacher and
 * current user read from the SDK context on every publish. Publishes triggered by commands
 * therefore happen on the worker thread, not the caller's.
 */
package app.live.handlers;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.models.imodels.IUserModel;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;

public class UserListManager {
    public PublishSubject<List<IUserModel>> userListSubject;
    public CommandWorker workerThread;
    /**
     * The deque is unbounded, so offer neither blocks nor fails for capacity; addUser and
     * removeUser hand commands to the worker through it.
     */
    public LinkedBlockingDeque<UserCommand> commandQueue = new LinkedBlockingDeque<>();
    /**
     * HashSet keeps a user once per equals/hashCode, so a repeated add changes nothing; the
     * synchronized wrapper serializes single add and remove calls from different threads.
     */
    public Set<LPUserModel> audienceUsers = Collections.synchronizedSet(new HashSet<LPUserModel>());
    public Set<LPUserModel> assistantUsers = Collections.synchronizedSet(new HashSet<LPUserModel>());
    public LPSDKContext sdkContext;

    public UserListManager(LPSDKContext sdkContext, PublishSubject<List<IUserModel>> userListSubject) {
        this.userListSubject = userListSubject;
        this.sdkContext = sdkContext;
        if (workerThread != null && workerThread.getState() != Thread.State.NEW) {
            workerThread.interrupt();
        }
        // The worker starts at once and blocks on the queue until the first command arrives; the
        // null argument only selects the EmptyMarker constructor.
        workerThread = new CommandWorker(null);
        workerThread.start();
    }

    public void addUser(LPUserModel user) {
        UserCommand command = new UserCommand(null);
        // The user's role decides which set, if any, it lands in once the worker handles this
        // command.
        command.type = 0;
        command.user = user;
        commandQueue.offer(command);
    }

    public void removeUser(LPUserModel user) {
        UserCommand command = new UserCommand(null);
        // Removal is attempted on both sets and relies on LPUserModel equality, so the passed
        // instance must be equal to the stored one.
        command.type = 1;
        command.user = user;
        commandQueue.offer(command);
    }

    public final void publishUserList() {
        List<IUserModel> userList = new ArrayList();
        // The teacher goes first, but only when the current user is not the teacher.
        if (this.sdkContext.getTeacherUser() != null && this.sdkContext.getCurrentUser().getType() != LPConstants.LPUserType.Teacher) {
            userList.add(this.sdkContext.getTeacherUser());
        }

        userList.addAll(this.assistantUsers);
        // A non-teacher current user follows the assistants, so a teacher viewer is listed by
        // neither branch.
        if (this.sdkContext.getCurrentUser().getType() != LPConstants.LPUserType.Teacher) {
            userList.add(this.sdkContext.getCurrentUser());
        }

        // The current user is taken out of the audience set before the copy, so a student who also
        // came through addUser appears once; e.g. a student viewer with a teacher, two assistants
        // and three other students gets 1 + 2 + 1 + 3 = 7 entries.
        this.audienceUsers.remove(this.sdkContext.getCurrentUser());
        userList.addAll(this.audienceUsers);
        // A new list is built for each publish, so later commands do not change a list already
        // emitted.
        this.userListSubject.onNext(userList);
    }

    private static final class UserCommand {
        // 0 = add, 1 = remove, 2 = clear all
        public int type;
        public LPUserModel user;

        public UserCommand() {
        }

        public UserCommand(EmptyMarker marker) {
        }
    }

    public class CommandWorker extends Thread {
        public CommandWorker(EmptyMarker marker) {
        }

        @Override
        public void run() {
            // take() blocks while the queue is empty; an interrupt during the wait raises
            // InterruptedException and the break below ends the loop.
            while (!this.isInterrupted()) {
                try {
                    UserCommand command = commandQueue.take();
                    if (command != null) {
                        switch (command.type) {
                            case 0:
                                // Students and visitors go to the audience set; assistants go to
                                // the assistant set unless they are the current user, and other
                                // roles, the teacher included, are stored nowhere.
                                if (command.user.getType() == LPConstants.LPUserType.Student || command.user.getType() == LPConstants.LPUserType.Visitor) {
                                    audienceUsers.add(command.user);
                                } else if (command.user.getType() == LPConstants.LPUserType.Assistant) {
                                    if (!UserListManager.this.sdkContext.getCurrentUser().getUserId().equals(command.user.getUserId())) {
                                        assistantUsers.add(command.user);
                                    }
                                }
                                break;
                            case 1:
                                audienceUsers.remove(command.user);
                                assistantUsers.remove(command.user);

                                break;
                            case 2:
                                audienceUsers.clear();
                                assistantUsers.clear();
                                break;
                        }
                        // A list is published after every command, even an add that stored
                        // nothing, so each command yields one emission.
                        publishUserList();
                    }

                } catch (InterruptedException ignored) {
                    break;
                }
            }
        }
    }
}
