/*
 * Disables audio on the subscriber's remote stream, reached through the parent task; the
 * availability task posts it with a delay when auto-mute is on.
 */
package rtc.peer;

public class MuteRemoteAudioTask implements Runnable {

    public final StreamAvailabilityTask parentTask;

    public MuteRemoteAudioTask(StreamAvailabilityTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        if (parentTask.owner.subscriber.mStream != null) {
            parentTask.owner.subscriber.mStream.setAudioEnabled(false);
        }
    }
}
