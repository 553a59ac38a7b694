/*
 * Builds and verifies one framed BLE message: a '[' head, a command byte, a little-endian sequence
 * number of two bytes (four with is32), a two-byte little-endian total length, a state byte,
 * optional parameters, a CRC8 checksum and a ']' tail. toBytes serializes the fields and fills in
 * checksum. check rebuilds the same bytes from fields a parser has set and compares the CRC with
 * the received checksum. Both methods take is32, which must match the sequence width the peer
 * uses.
 */
package ble.crc;

import ble.BleLogUtil;
import ble.Tool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MessageBean
{
  public static final byte MSG_HEAD = '[';
  public static final byte MSG_TAIL = ']';
  public byte checksum;
  public byte cmd;
  public boolean head = false;
  public byte[] param;
  public byte state = 0x00;
  public int seq = 0;
  public short msgLength;
  
  
  public MessageBean(byte cmd, int seq, byte[] param)
  {
    super();
    this.cmd = cmd;
    this.seq = seq;
    this.param = param;
    // The nine fixed bytes are head, cmd, two seq bytes, two length bytes, state, checksum and
    // tail. toBytes recomputes this length and adds two bytes for the is32 case.
    this.msgLength = (short)(param != null ? 9 + param.length : 9);
    
  }

  public MessageBean(byte cmd, int seq, byte[] param, byte state)
  {
    super();
    this.cmd = cmd;
    this.seq = seq;
    this.param = param;
    this.msgLength = (short)(param != null ? 9 + param.length : 9);
    this.state = state;
  }
  
  public MessageBean()
  {
  }

  public byte[] byShort(short v){
    
    ByteBuffer shortBuffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
    shortBuffer.putShort(v);
    return shortBuffer.array();
  }

  public byte[] byInt(int v){
    
    ByteBuffer shortBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
    shortBuffer.putInt(v);
    return shortBuffer.array();
  }
  public byte[] toBytes(boolean is32)
  {
    
    msgLength = (short)((param != null ? 9 + param.length : 9) + (is32 ? 2 : 0));
    BleLogUtil.d("write", this.toString());
    Tool t = Tool.getIntance(msgLength);
    
    t.write(MSG_HEAD);
    
    t.write(cmd);
    try
    {
      if(is32){
        
        t.write(byInt(seq));
      }else{
        
        t.write(byShort((short)seq));
      }
      t.write(byShort(msgLength));
      t.write(state);
      if (param != null) t.write(param);
      // The CRC covers everything between head and checksum: it starts at index 1 and its length
      // leaves out head, checksum and tail. For example, a 3-byte param gives msgLength 12, so the
      // CRC runs over 9 bytes.
      checksum = CRC8.calcCrc8(t.getBuffer(),1, msgLength - 1 - 2);
      t.write(checksum);
      t.write(MSG_TAIL);
    }
    catch (Throwable ignore)
    {
    }
    
    return t.getBuffer();
  }
  
  public boolean check(boolean is32)
  {
    byte[] check;
    Tool t = Tool.getIntance(msgLength);
    
    t.write(MSG_HEAD);
    t.write(cmd);
    try
    {
        if(is32){
        
        t.write(byInt(seq));
      }else{
        
        t.write(byShort((short)seq));
      }
      t.write(byShort(msgLength));
      t.write(state);
      if (param != null) t.write(param);
      check = t.getBuffer();
      // This uses the received msgLength, so the CRC range follows the length the peer declared;
      // any exception lands in the catch and yields false.
      byte crc = CRC8.calcCrc8(check,1, msgLength - 1 - 2);
      return checksum == crc;
    }
    catch (Throwable ignore)
    {

    }
    return false;
  }
  
  public void close()
  {
  }
  
  @Override
  public String toString()
  {
    return "MessageBean [cmd=" + cmd + ", seq=" + seq + ", msgLength=" + msgLength + ", state=" + state + ", checksum=" + checksum + "]";
  }
}
