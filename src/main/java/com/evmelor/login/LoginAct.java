/*
 * Runs the login screen: the user picks a server, signs in with a user name and password or
 * through QQ authorization, and on success moves on to MainAct. Network work is started with Task
 * builders, and the returned ids are kept in fields. Each Task result comes back through handle,
 * which dispatches on msg.what against those ids. The chosen server is held in Configs and cached
 * in ObjectCache and Cache, so init, showServices and flushUser all read the same current service.
 * Registration, and QQ users whose lookup returns userNo "0", pass through a triage-point picker
 * before reaching the register or bind-phone screen.
 */
package com.evmelor.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.ServiceInfo;
import com.bean.TriagePointBean;
import com.bean.LoginUser;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.ralvoro.MD5Utils;
import com.user.activity.MainAct;
import com.evmelor.user.R;
import com.ralvoro.Cache;
import com.ralvoro.ObjectCache;
import com.ralvoro.Utils;
import com.ralvoro.XBaseAdapter;
import com.lidroid.xutils.view.annotation.AdapterInject;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.AdapterTag;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnEditorAction;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.ralvoro.net.Nets;
import com.ralvoro.net.Task;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

@ContentView(R.layout.act_login)
public class LoginAct extends BaseAct {
	ProgressDialog pDialog;
	/**
	 * Id of the running password-login task; handle matches msg.what against it.
	 */
	private int mLoginWhat;
	/**
	 * Id of the latest server-list request, started from init or from a tap on the server label.
	 */
	int ServiceWhat;
	/**
	 * Id of the latest triage-point request, reassigned by each of the three places that start
	 * one.
	 */
	int what_triagePoint ;
	@ViewInject(R.id.password)
	private EditText mPasswordView;
	/**
	 * Suggestion adapter for saved accounts; it is taken from the user-name view in init, so it
	 * stays null on the already-logged-in path.
	 */
	private XBaseAdapter<LoginUser> mLoginAdapter;
	@ViewInject(R.id.sign_in)
	private Button mSignInButton;
	@AdapterInject(value = R.id.username, viewId = R.layout.item_login_name)
	private AutoCompleteTextView mUserNameView;
	@ViewInject(R.id.service)
	private TextView service;
	ArrayList<ServiceInfo> services;
	Tencent mTencent;
	/**
	 * Id of the account lookup by openid, started after QQ authorization and the profile fetch
	 * complete.
	 */
	int qqLoginWhat;
	/**
	 * True when the server chooser should open as soon as the server list arrives; init sets it
	 * from whether the Cache key isFirst is absent.
	 */
	boolean isFirst = true;
	/**
	 * Triage-point dialog; it is reused while showing, so a second call rebuilds its contents
	 * instead of stacking another dialog.
	 */
	Dialog tpDialog ;
	List<TriagePointBean> triagePointList ;
	/**
	 * With no valid session a tap starts authorization; with a valid session it only logs out, so
	 * the user must tap again to sign in.
	 */
	@OnClick(R.id.qq_login)
	public void  qq_login(View v){
		if(!mTencent.isSessionValid()){			
	    	 bUiListener = new BaseUiListener();
	        mTencent.login(this, "all", bUiListener);
		}else {
			mTencent.logout(this);
		}
	}
	// Request and result codes of the hospital picker
	private int mRequestCode = 110;
	private int requestResult = 120;
	/**
	 * Filled by BaseUiListener.onComplete and passed on to ServiceHospitalAct and BindPhoneAct.
	 */
	String openid ="";
	/**
	 * Chooses where a picked triage point leads: false opens registration, true opens BindPhoneAct
	 * with the openid; set by showTriagePoint(boolean).
	 */
	boolean openSdkLogin =false ; 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only the hospital-picker result with code 120 carries a TriagePointBean under "si"; it
		// takes the same branch as a tap in the local triage dialog.
		if (requestCode == mRequestCode && resultCode == requestResult) {
			 TriagePointBean si = (TriagePointBean) data.getSerializableExtra("si");	
			 if (si!=null) {
				 if (openSdkLogin!=true) {
							forward2ForgetPwdAct(true, si.clinicId);
				    } else {
					 Intent intent  = new Intent(LoginAct.this,BindPhoneAct.class);
					 intent.putExtra("openid", openid);
					 intent.putExtra("clinicId", si.clinicId);
				   	 startActivity(intent);
				   }
			} 
		}
		// Every result is also passed to the QQ SDK with a fresh BaseUiListener, which receives
		// the outcome of authorization started in qq_login.
		Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
	}
	 /**
	  * Bound to a plain click on the server label. With no list loaded it refetches and sets
	  * isFirst so handle opens the chooser on arrival; otherwise it opens the chooser at once.
	  */
	 @OnClick(R.id.service)
	public void onLongClick(View v){
		if(services==null||services.isEmpty()){
			isFirst = true;
			ServiceWhat = Task.create()
					.setActionId("Z002")
					.put("appId",getPackageName())
					.setUrl("http://base.server.example/HLWAppBaseServer/app.hw")
					.setClazz(ServiceInfo.class)
					.setArrayClass()
					.start();
			
		}else {
			showServices();
		}
	}
	
	 /**
	  * Checks run in order: user name, then password, then connectivity. Each failure returns
	  * before the button is disabled. The password is sent through MD5Utils.md5.
	  */
	 @OnClick(R.id.sign_in)
	protected void attemptLogin(View v) {

		// Reset errors.
		mUserNameView.setError(null);
		mPasswordView.setError(null);

		// Store values at the time of the login attempt.
		String email = mUserNameView.getText().toString();
		String password = mPasswordView.getText().toString();

		// Require a user name and a password.
		if (TextUtils.isEmpty(email)) {
			mUserNameView.setError("请输入用户名");
			mUserNameView.requestFocus();
			return;
		}else if (TextUtils.isEmpty(password)) {
			mPasswordView.setError("请输入密码");
			mPasswordView.requestFocus();
			return;
		}
		
	    
		if (!Nets.isNetworkConnected()) {
	    	showToast("网络未连接，请检查网络");
	    	return;
	    }
		// Kick off a background task to perform the user login attempt.
		mSignInButton.setEnabled(false);
		mSignInButton.setText("正在登录...");
		mLoginWhat = Task.create()
				.setRes(R.array.req_C011, email, MD5Utils.md5(password))
				.setClazz(LoginUser.class)
				.start();
	}

	/**
	 * arg1 of 0 means success; on failure obj carries the text shown to the user.
	 */
	@Override
	protected void handle(Message msg) {
		if (msg.what == mLoginWhat) {
			if (msg.arg1 == 0) {
				if (msg.obj instanceof LoginUser) {
					LoginUser temp = (LoginUser) msg.obj;
					// The typed login id and password are attached before saveOrUpdate, which lets
					// onItemClick fill the password in later.
					temp.setLoginId(mUserNameView.getText().toString());
					temp.setPassword(mPasswordView.getText().toString());
					Configs.loginIn(temp.getUserNo());
					// contains keeps the same account from being added to the suggestions twice.
					if (!mLoginAdapter.contains(temp)) {
						mLoginAdapter.add(temp);
					}
					temp.saveOrUpdate();
					forward();
				}
				mSignInButton.setText("登录");
			} else {
				showToast(msg.obj.toString());
				mSignInButton.setText("登录");
				mSignInButton.setEnabled(true);
			}
		} else if (msg.what == ServiceWhat) {
			if (msg.obj instanceof ArrayList) {
				@SuppressWarnings("unchecked")
				ArrayList<ServiceInfo> s = (ArrayList<ServiceInfo>) msg.obj;
				// An empty or missing list leaves services unchanged.
				if (s != null && !s.isEmpty()) {
					ObjectCache.create().put(ObjectCache.ROOT, "Services", s);
					services = s;
					// The saved service URL is matched against the list to refresh the flag and
					// hospital id. With three entries the loop checks index 2, 1, 0, so the lowest
					// matching index wins.
					if (isFirst) {
						int i = s.size();
						while (--i >= 0) {
							ServiceInfo si = s.get(i);
							if (Configs.getService().equals(si.url)) {
								Configs.setFlag(si.cliFlag);
								Configs.setHospitalId(si.hospitalId);
							}
						}
						showServices();
						return;
					}
				}
			}
			
		} else if (msg.what ==  qqLoginWhat) {	    
			if (msg.arg1 == 0 && msg.obj instanceof LoginUser) {
				LoginUser temp = (LoginUser) msg.obj;
				// A userNo of "0" opens the triage-point picker and then BindPhoneAct; any other
				// value logs in directly.
				if (temp.getUserNo().equals("0")) {
					showTriagePoint(true) ;
				}else {
					Configs.loginIn(temp.getUserNo());
					forward();
				}
			}
			
		}else if (msg.what ==  what_triagePoint) {
			 // The progress dialog closes on any triage result, success or failure.
			 onDismissDialog();
			 if(msg.arg1 ==0){
				 if(msg.obj!=null){
		      	    	@SuppressWarnings("unchecked")
						ArrayList<TriagePointBean>  temp = (ArrayList<TriagePointBean>) msg.obj;
						// Only a non-empty list replaces the current one. It is cached under the
						// service URL's hashCode plus the class name, the same key
						// showTriagePoint(boolean) reads.
						if (temp!=null&&temp.size()>0) {	
							triagePointList = temp;
							ObjectCache.create().put(ObjectCache.ROOT, Configs.getService().hashCode()+TriagePointBean.class.getSimpleName(), temp);
						}
				    // The picker opens only when a caller is waiting; init clears the flag so its
				    // own request loads silently.
				    if (isShowTragePointDialog) {
				 	   showTriagePoint();
				      }
		       }	
		 }else {
			if (isShowTragePointDialog) {
				if (msg.obj!=null) {
					showToast(msg.obj.toString());
				}	
			}
		 }
		}
	}
  /**
   * Set when showTriagePoint(boolean) finds no cached points and must open the picker once the
   * network result arrives.
   */
  private volatile boolean isShowTragePointDialog = false ;
  // Shows cached triage points at once, otherwise waits for the refresh started below.
  private void  showTriagePoint(boolean isOpenSdk){
		triagePointList  = ObjectCache.create().get(ObjectCache.ROOT, Configs.getService().hashCode()+TriagePointBean.class.getSimpleName(), TriagePointBean.class) ;
		// Recorded before anything is shown, so both the dialog and onActivityResult know which
		// screen comes next.
		openSdkLogin = isOpenSdk ;
		showProgressDialog("");
		if(triagePointList!=null&&triagePointList.size()>0){
			onDismissDialog();
		    showTriagePoint();
		}else {
			isShowTragePointDialog = true ;
		}
		// The request runs even when the cache already had points, so the cached list is refreshed
		// in the background.
		what_triagePoint = Task.create().setRes(R.array.req_C040, Configs.getHospitalId()).setArrayClass().setClazz(TriagePointBean.class).start();
	}

	/**
	 * finish removes the login screen, so Back from MainAct does not return here.
	 */
	private void forward() {
		Intent it = new Intent(this, MainAct.class);
		startActivity(it);
		finish();
	}
     /**
      * App id passed to Tencent.createInstance in init.
      */
     public static  String mAppid="YOUR_QQ_APP_ID";
	/**
	 * A logged-in user goes straight to MainAct and none of the setup below runs, so mTencent and
	 * mLoginAdapter stay null on that path.
	 */
	@Override
	protected void init(Bundle savedInstanceState) {

		if (Configs.isLogined()) {
			forward();
		} else {
			 mTencent = Tencent.createInstance(mAppid, this.getApplicationContext());
			if(Configs.getServiceName()!=null){
				service.setText(Configs.getServiceName());
			}
			// The cached server list is read right after the fetch starts, so the chooser can open
			// at once; handle replaces the list when the fresh one arrives.
			ServiceWhat = Task.create().setActionId("Z002")
					.put("appId",getPackageName())
					.setUrl("http://base.server.example/HLWAppBaseServer/app.hw")
					.setClazz(ServiceInfo.class)
					.setArrayClass()
					.start();
			services = ObjectCache.create().get(ObjectCache.ROOT, "Services",ServiceInfo.class);
			 isShowTragePointDialog =false ;
			what_triagePoint = Task.create().setRes(R.array.req_C040, Configs.getHospitalId()).setArrayClass().setClazz(TriagePointBean.class).start();
			// Stays true until showServices has stored its marker, so the chooser opens on its own
			// only until it has been shown once.
			isFirst = Cache.create().get("isFirst") == null;
			if (isFirst&&services!= null && !services.isEmpty()) {
				showServices();
			}

			setDisplayBackAsUpEnabled(false);

			// The adapter comes from the AdapterInject annotation on mUserNameView, with holders
			// built by init(View).
			mLoginAdapter = (XBaseAdapter<LoginUser>) mUserNameView.getAdapter();

			flushUser();

			// Suggestions appear after one typed character.
			mUserNameView.setThreshold(1);
		}
		
	}

	/**
	 * Reloads saved accounts for the current service URL only, so switching servers changes the
	 * suggestions. An empty result leaves the adapter cleared.
	 */
	public void flushUser() {
		
		List<LoginUser> loginHelperDbs = DataSupport.where(
				"url = ?", Configs.getService()).find(LoginUser.class);
		mLoginAdapter.clear();
		if (!Utils.isEmptyAsArray(loginHelperDbs)) {
			mLoginAdapter.addAll(loginHelperDbs);
		}
		mLoginAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Holder factory for the saved-account suggestions, tied to the user-name view by AdapterTag.
	 */
	@AdapterTag(R.id.username)
	public XBaseAdapter.XHolder<LoginUser> init(View v) {

		return new XBaseAdapter.XHolder<LoginUser>() {

			@ViewInject(android.R.id.text1)
			TextView tv;
			LoginUser t;

			@Override
			public void init(LoginUser t, int position) {
				tv.setText(t.getLoginId());
				this.t = t;
			}

			@OnClick(R.id.delete)
			public void onClick(View v) {

				// Deletes the account from the database as well as from the visible list.
				t.delete();
				mLoginAdapter.remove(t);
				mLoginAdapter.notifyDataSetChanged();
			}
		};
	}

	@OnEditorAction(R.id.password)
	public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
		// Both the IME action with id login and a hardware Enter (IME_NULL) submit the form.
		if (id == R.id.login || id == EditorInfo.IME_NULL) {
			attemptLogin(null);
			return true;
		}
		return false;
	}

	@OnItemClick(R.id.username)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Picking a saved account fills in its stored password.
		LoginUser s = mLoginAdapter.getItem(position);
		mPasswordView.setText(s.getPassword());

	}

	@OnClick({  R.id.tvGeneralReg , R.id.tvForgotPwd })
     public void onClick(View v) {
	  // Registration needs a hospital id. With Configs.isFlag set the user first picks a triage
	  // point; otherwise registration opens with the hospital id as clinicId.
	  if (v.getId() == R.id.tvGeneralReg) {
		 String hId = Configs.getHospitalId();
		 if(TextUtils.isEmpty(hId)){
			showToast(getString(R.string.msg_regedit_error)) ;
		 }else{
		       if(Configs.isFlag()){
		    	  showTriagePoint(false) ;
			  }else{
				 forward2ForgetPwdAct(true, hId);
			 } 
		 }
	 } else if (v.getId() == R.id.tvForgotPwd) {
		     // Password recovery opens the same screen with isRegister false and an empty
		     // clinicId.
		     forward2ForgetPwdAct(false,"");
	   }
	}
	 
	 private void forward2ForgetPwdAct(boolean isRegister,String hId) {
		Intent intent = new Intent(this, ForgetPwdAndRegister0Act.class);
		intent.putExtra("isRegister", isRegister);
		intent.putExtra("clinicId",hId);
		startActivity(intent);
	}
	 
	 protected int getColors(int id) {
			return getResources().getColor(id);

		}
	 private void showServices() {
			// The marker is stored first, so later launches no longer open the chooser on their
			// own.
			Cache.create().put("isFirst", "isFirst");
			final View layout = getLayoutInflater().inflate(R.layout.alert_choose_service, null);
			final Dialog dialog = new Dialog(this, R.style.xdialog);
			layout.setMinimumWidth(700);
			layout.setMinimumHeight(700);
			dialog.setContentView(layout);
			dialog.show();
			ListView hospital = (ListView) layout.findViewById(R.id.list);
			final XBaseAdapter<ServiceInfo> adapters = new XBaseAdapter<>(this,
					R.layout.item_textview_default,
					new XBaseAdapter.XFactory<ServiceInfo>() {

						@Override
						public XBaseAdapter.XHolder<ServiceInfo> getTag(View v) {
							return new XBaseAdapter.XHolder<ServiceInfo>() {

								@ViewInject(android.R.id.text1)
								TextView text1;

								@Override
								public void init(ServiceInfo t, int position) {
									if (t != null) {
										String service = Configs.getServiceName();
										 // The current server is picked out in green by comparing
										 // names, not URLs.
										 if (service != null
												&& service.equals(t.serverName)) {	
											text1.setTextColor(getColors(R.color.light_green));
										}else{
											text1.setTextColor(getColors(R.color.light_gray));
										}
										text1.setText(t.serverName);
									}
								}
							};
						}
					});
			adapters.addAll(services);
			hospital.setAdapter(adapters);
			hospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ServiceInfo si = adapters.getItem(position);
					// An entry without a URL only closes the dialog. Otherwise every Configs value
					// switches to it and the account list reloads.
					if (!TextUtils.isEmpty(si.url)) {
						Configs.putService(si.url);
						Configs.putServiceName(si.serverName);
						Configs.putFtpUrl(si.ftpUrl);
					    Configs.setHospitalId(si.hospitalId);
					    Configs.setFlag(si.cliFlag);
						service.setText(si.serverName);
						flushUser();
					}
					dialog.dismiss();
				}
			});
		}
	 private void showTriagePoint() {
		 // Servers whose URL contains "base.server" use ServiceHospitalAct, whose pick returns
		 // through onActivityResult with request code 110; others use an in-place dialog.
		 if (Configs.getService().contains("base.server")){
			     Intent intent  = new Intent(LoginAct.this,ServiceHospitalAct.class);
			     intent.putExtra("openid", openid);
				 startActivityForResult(intent, mRequestCode);  
		 }else{
			    if (tpDialog==null||!tpDialog.isShowing()) {
					final View layout = getLayoutInflater().inflate(R.layout.alert_choose_triagepoint, null);
					 tpDialog = new Dialog(this, R.style.xdialog);
					layout.setMinimumWidth(700);
					layout.setMinimumHeight(700);
					tpDialog.setContentView(layout);
					tpDialog.show();
				}
				
				((TextView)tpDialog.findViewById(R.id.title)).setText(R.string.serv_doctor);
				Button btnrefresh = (Button) tpDialog.findViewById(R.id.btnrefresh);
				final EditText edit = (EditText) tpDialog.findViewById(R.id.etSearch);
				ListView hospital = (ListView) tpDialog.findViewById(R.id.list);
				// With no points the list is hidden and a refresh button restarts the request.
				// handle reopens this view only while isShowTragePointDialog is set.
				if(triagePointList==null||triagePointList.size()<1){         
					btnrefresh.setVisibility(View.VISIBLE);
					btnrefresh.setOnClickListener(new View.OnClickListener() {						
						@Override
						public void onClick(View v) {
							showProgressDialog("");
							what_triagePoint = Task.create().setRes(R.array.req_C040, Configs.getHospitalId()).setArrayClass().setClazz(TriagePointBean.class).start();
						}
					});
					hospital.setVisibility(View.GONE);
				}else {
					btnrefresh.setVisibility(View.GONE);
					hospital.setVisibility(View.VISIBLE);
					final XBaseAdapter<TriagePointBean> adapters = new XBaseAdapter<>(this,
							R.layout.item_textview_default,
							new XBaseAdapter.XFactory<TriagePointBean>() {

								@Override
								public XBaseAdapter.XHolder<TriagePointBean> getTag(View v) {
									return new XBaseAdapter.XHolder<TriagePointBean>() {

										@ViewInject(android.R.id.text1)
										TextView text1;

										@Override
										public void init(TriagePointBean t, int position) {
											if (t != null) {
												text1.setText(t.clinicName);
											}
										}
									};
								}
							});
					// The search keeps entries whose clinicName contains the typed text anywhere;
					// typing "ab" keeps "xabc".
					adapters.setxFilter(new XBaseAdapter.XFilter<TriagePointBean>() {
						
						@Override
						public boolean contains(TriagePointBean t, String prefixString) {
							return t.clinicName.contains(prefixString);
						}
					});
					adapters.addAll(triagePointList);
					edit.addTextChangedListener(new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							adapters.getFilter().filter(s);
						}

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public void afterTextChanged(Editable s) {
						}
					});
					hospital.setAdapter(adapters);	
					hospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							TriagePointBean si = adapters.getItem(position);
							if (si!=null) {
								if (openSdkLogin!=true) {
									forward2ForgetPwdAct(true, si.clinicId);
								} else {
									 Intent intent  = new Intent(LoginAct.this,BindPhoneAct.class);
									 intent.putExtra("openid", openid);
									 intent.putExtra("clinicId", si.clinicId);
								   	 startActivity(intent);
								}
							} 
							// The dialog closes after any tap, even when the item is null.
							tpDialog.dismiss();
						}
					});
				}
				
		 }
			
		}	
	 /**
	  * Keeps the listener passed to login in qq_login referenced.
	  */
	 BaseUiListener bUiListener;

	    /**
	     * Reads the openid on authorization, then fetches the QQ profile, and only when that
	     * completes starts the lookup whose result handle receives as qqLoginWhat. Errors and
	     * cancel are only printed.
	     */
	    private class BaseUiListener implements IUiListener {
	    	
	        @Override
	        public void onError(UiError arg0) {
	            System.out.println("onError " + arg0.toString());
	        }

	        @Override
	        public void onComplete(Object response) {
	              JSONObject json = (JSONObject) response;
				try {
					// If "openid" is missing, the field keeps its previous value, and that value
					// is then used for the lookup.
					openid = json.getString("openid") ;
				} catch (JSONException e) {
					e.printStackTrace();
				}
	              System.out.println("授权验证成功"+"  openid : "+openid);
	                   QQToken qqToken = mTencent.getQQToken();
	                    UserInfo info = new UserInfo(LoginAct.this.getApplicationContext(), qqToken);    
	                    info.getUserInfo(new IUiListener() {

	                        @Override
	                        public void onError(UiError arg0) {
	                        }

	                        @Override
	                        public void onComplete(Object response) {
	                        	// The profile response is not used; its completion only starts the
	                        	// lookup.
	                        	qqLoginWhat = Task.create().setRes(R.array.req_C018, openid).setClazz(LoginUser.class).start();
	                        }

	                        @Override
	                        public void onCancel() {
	                        }
	                });   
	        	
	        }

	        @Override
	        public void onCancel() {
	            System.out.println("onCancel");

	        }
	    }

}
