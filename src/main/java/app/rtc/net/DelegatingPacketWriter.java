/*
 * Writer whose output holds a ChannelPacket's fields when info is set, or only the two-byte length
 * header otherwise.
 */
package app.rtc.net;

public class DelegatingPacketWriter extends PacketWriter {
    public ChannelPacket info;

    public DelegatingPacketWriter() { }

    @Override
    public byte[] toBytes() {
        if (this.info != null) {
            this.info.writeTo(this);
        }
        return super.toBytes();
    }
}
