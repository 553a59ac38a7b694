/*
 * Base Android service that looks up a BLE device by the MAC a subclass supplies, connects through
 * an XGatt object and reports progress as BleStatus changes. Connection work runs as numbered
 * messages on a private HandlerThread created in onCreate, so onCreate must run before start, find
 * or write. The path is start, then find, which schedules a ten-second timeout and the connect
 * message. For device types below 3, onServicesDiscovered cancels the timeout and schedules the
 * subclass's command write two seconds later. Outgoing bytes are also posted to that thread.
 */
package ble.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import ble.BleLogUtil;
import ble.BleStatus;
import ble.BleUtils;
import ble.GattCallback;
import ble.NCallback;
import ble.crc.MessageFactory;
import ble.scan.ScanResultCallback;

import com.bean.BpBean;

public abstract class BaseService extends Service implements Handler.Callback, ScanResultCallback, NCallback
{
  
  protected XGatt xGatt;
  
  String devName;

  abstract String devMac();
  abstract String devName();
  abstract int devType();
  abstract String devUUID();
  abstract void writeCmd();
  abstract void clm();
  abstract void changeStatus(BleStatus bleStatus);
  abstract String readUUID();
  abstract String writeUUID();
  
  BluetoothDevice device;
  
  boolean isDenglu = false;

  BpBean bpbean;
  
  public BpBean getBpResult(){
    return bpbean;
  }
  
  HandlerThread ht;
  
  protected int devType;
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    ht = new HandlerThread("L" + System.currentTimeMillis());
    ht.start();
    mHandler = new Handler(ht.getLooper(), this);
  }

  /**
   * True means a new device lookup is needed: no device is known yet, or its address differs from
   * devMac.
   */
  public boolean checkDev()
  {
    if (device == null) return true;
    return !this.devMac().equals(device.getAddress());
  }

  
  /**
   * Returns true when nothing is started: Bluetooth is off, or the same device is already
   * connected and clm runs instead. Returns false after a lookup starts or when no MAC is set.
   */
  public boolean start(){
    if(!BluetoothAdapter.getDefaultAdapter().isEnabled()){
      return true;
    }
    
    if (isConnected && !checkDev())
    {
      clm();
      return true;
    }
    if (checkDev())
    {
      if(TextUtils.isEmpty(devMac())){
        return false;
      }
      device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(this.devMac());
      devType = devType();
      find(device.getName(), device.getAddress(), device);
    }
    else
    {
      find(device.getName(), device.getAddress(), device);
    }
    return false;
  } 
  
  public boolean connected()
  {
    return BleUtils.isConnected(this, device);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    if(xGatt!=null){
      
      xGatt.close();
    }
    if(ht!=null){
      ht.quit();
      ht = null;
    }
  }
  
  @Override
  public boolean handleMessage(Message msg)
  {
    switch (msg.what)
    {
      case 1:
        setmBleStatus(BleStatus.ScanDev);
        break;
      case 3:
        if (xGatt == null)
        {
          // The GATT helper is created once and reused on reconnects.
          xGatt = new GattCallback().NCallback(this);
        }
        isDenglu = false;
        xGatt.read(readUUID()).write(writeUUID()).connect(this, device);
        break;
      case 4:
        // This is the timeout posted by find; it is reported only if the link still isn't up after
        // ten seconds.
        if (connected()) break;
        setmBleStatus(BleStatus.LinkOutTime);
        break;
      case 1000:
        writeCmd();
        break;
      case 7:
        byte[] ba = (byte[]) msg.obj;
        
        if (xGatt != null)
        {
          xGatt.write(ba);
        }
        break;
        
      case 9:
        writeCmd();
        break;
      case 10:
        if (mBleStatus == BleStatus.Clming)
        {
          setmBleStatus(BleStatus.ClmFail);
        }
        break;
      default:
        break;
    }
    return true;
  }

  Handler mHandler;
  
  MessageFactory mf = MessageFactory.getInstance();
  
  @Override
  public boolean find(String name, String mac, BluetoothDevice device)
  {
    if(name==null){
      
      // A nameless result counts as no device only when no device was found before.
      if(this.device==null){
        
        setmBleStatus(BleStatus.NoDev);
      }
      return false;
    }
    this.device = device;
    setmBleStatus(BleStatus.FindDev);
    mHandler.sendEmptyMessageDelayed(4, 10000);
    mHandler.sendEmptyMessage(3);
    return true;
  }

  boolean isConnected = false;
  
  @Override
  public void onConnect()
  {
    
    isConnected = true;
  }
  
  @Override
  public void onDisconnect()
  {
    
    isConnected = false;
    setmBleStatus(BleStatus.CloseDev);
  }
  
  @Override
  public void onReadCallback()
  {
    
    BleLogUtil.d("onReadCallback");
  }

  
  @Override
  public abstract void onRead(byte[] bytes);

  int status;
  
  @Override
  public void onServicesDiscovered()
  {
    mHandler.removeMessages(4);
    // Device types below 3 get writeCmd through message 1000. Others get message 1001, which is
    // removed first so that only one is pending.
    if (devType < 3)
    {
      mHandler.sendEmptyMessageDelayed(1000, 2000);
    }
    else
    {
      mHandler.removeMessages(1001);
      mHandler.sendEmptyMessageDelayed(1001, 2000);
    }
  }
  
  public void write(byte[] ba)
  {
    Message msg = Message.obtain(mHandler, 7, 0, 0, ba);
    msg.sendToTarget();
  } 
  
  public void write(byte[] ba,long time)
  {
    // sendMessageDelayed sets the handler as the target, so the null target given here is filled
    // in.
    Message msg = Message.obtain(null, 7, 0, 0, ba);
    mHandler.sendMessageDelayed(msg,time);
  } 
  
  private BleStatus mBleStatus = BleStatus.INIT;
  
  public BleStatus getmBleStatus()
  {
    return mBleStatus;
  }
  
  public void setmBleStatus(BleStatus mBleStatus)
  {
    // changeStatus fires only on a real change, but the Clming timeout below is re-armed on every
    // call, giving ClmFail five seconds after the last Clming report.
    if (this.mBleStatus != mBleStatus)
    {
      this.mBleStatus = mBleStatus;
      changeStatus(mBleStatus);
    }
    if (this.mBleStatus == BleStatus.Clming)
    {
      mHandler.removeMessages(10);
      mHandler.sendEmptyMessageDelayed(10, 5000);
    }
    else
    {
      mHandler.removeMessages(10);
    }
  }
}
