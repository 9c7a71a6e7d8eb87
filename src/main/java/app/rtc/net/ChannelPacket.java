/*
 * Serializes a channel join description into PacketWriter's length-prefixed little-endian format.
 * Four strings come first, then five 32-bit integers, two more strings and a string list. Null
 * extras are written as empty entries, so the number of fields in the output does not change.
 */
package app.rtc.net;

import java.util.ArrayList;

public class ChannelPacket extends PacketWriter {
    public String token = "";
    public String channelName = "";
    public String optionalInfo = "";
    public String vendorKey = "";
    public int channelProfile;
    public int clientRole;
    public int audioProfile;
    public int audioScenario;
    public int uid;
    public String extraA = "";
    public String extraB = "";
    public ArrayList<String> extras = null;

    /**
     * Writes into the given writer, which may be this packet itself or another writer such as
     * DelegatingPacketWriter.
     */
    public void writeTo(PacketWriter packetWriter) {
        packetWriter.writeBytes(token.getBytes());
        packetWriter.writeBytes(channelName.getBytes());
        packetWriter.writeBytes(optionalInfo.getBytes());
        packetWriter.writeBytes(vendorKey.getBytes());
        // Integers bypass writeBytes, so they carry no length prefix and each takes exactly four
        // bytes.
        packetWriter.buffer.putInt(this.channelProfile);
        packetWriter.buffer.putInt(this.clientRole);
        packetWriter.buffer.putInt(this.audioProfile);
        packetWriter.buffer.putInt(this.audioScenario);
        packetWriter.buffer.putInt(this.uid);
        if (this.extraA != null) {
            packetWriter.writeBytes(this.extraA.getBytes());
        } else {
            packetWriter.writeBytes("".getBytes());
        }
        if (this.extraB != null) {
            packetWriter.writeBytes(this.extraB.getBytes());
        } else {
            packetWriter.writeBytes("".getBytes());
        }
        if (this.extras != null) {
            packetWriter.writeStringList(this.extras);
        } else {
            packetWriter.writeStringList(new ArrayList<>());
        }
    }

    @Override
    public byte[] toBytes() {
        // Example: all strings empty and no extras give 2 header + 4×2 + 5×4 + 2×2 + 2 list count
        // = 36 bytes.
        writeTo(this);
        return super.toBytes();
    }
}
