/*
 * Shows the "me" profile page: when the inherited isLogin flag is set, onResume enqueues three
 * Retrofit calls for user info, study-time stats and cloud-disk usage, and their callbacks fill
 * the view binding; otherwise it resets every view to guest defaults. Click handlers, wired once
 * in onCreateView, open web pages and mostly check isLogin again at tap time, showing a "please
 * log in" toast or the login page instead. Callbacks share the binding field, which onDestroy
 * nulls and every onResponse checks. The user-info callback saves "uid" and "userName" to shared
 * preferences, where requestStudent and the service button read them later.
 */
package com.lanrelio.microschool.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.LoginWebViewActivity;
import com.lanrelio.microschool.activity.NoTitleWebViewActivity;
import com.lanrelio.microschool.activity.SettingActivity;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.base.BaseFragment;
import com.lanrelio.microschool.databinding.FragmentMeBinding;
import com.lanrelio.microschool.entity.CloudInfoEntity;
import com.lanrelio.microschool.entity.StudyTimeEntity;
import com.lanrelio.microschool.entity.UserInfo;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.FileSizeUtil;
import com.lanrelio.microschool.utils.TrackHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的
 */
public class MeFragment extends BaseFragment {
	/**
	 * Set in onCreateView and cleared in onDestroy; a null value tells late network callbacks that
	 * there is no view left to update.
	 */
	private FragmentMeBinding binding;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The logged-in state is read on every resume, so the page refreshes after returning from
		// login or settings.
		if (isLogin) {
			requestUserInfo();
			requestStudent();
			requestCloudInfo();
			binding.groupTime.setVisibility(View.VISIBLE);
			String identity = AbSharedUtil.getString(getActivity(), "identity");
			// The cloud-disk row appears only when the stored identity string is exactly "1" or
			// "2"; any other value hides it.
			if (identity.equals("1") || identity.equals("2")) {
				binding.rlytCloud.setVisibility(View.VISIBLE);
			} else {
				binding.rlytCloud.setVisibility(View.GONE);
			}
		} else {
			// Guest defaults undo anything an earlier logged-in resume filled in, such as the
			// name, counters and avatar.
			binding.groupTime.setVisibility(View.GONE);
			binding.tvName.setText("点击登录");
			binding.tvIdentity.setVisibility(View.GONE);
			binding.tvToday.setText("0");
			binding.tvTotal.setText("0");
			binding.tvNotFinish.setText("0");
			binding.ivAvatar.setImageResource(R.mipmap.icon_user_student);
			binding.rlytCloud.setVisibility(View.GONE);
		}
	}

	private void requestCloudInfo() {
		apiService.getCloudInfo(AbSharedUtil.getString(getActivity(), "token")).enqueue(new Callback<CloudInfoEntity>() {
			@Override
			public void onResponse(Call<CloudInfoEntity> call, Response<CloudInfoEntity> response) {
				// A response can arrive after onDestroy; returning here keeps the callback from
				// touching views that are gone.
				if (binding == null) return;
				// Views change only when both the HTTP code is 200 and the body's own status is
				// "200"; any other outcome leaves the row as it was.
				if (response.code() == 200) {
					CloudInfoEntity cloudInfoEntity = response.body();
					if (cloudInfoEntity.getStatus().equals("200")) {
						// With no data the row shows "not opened" and loses its click listener, so
						// tapping it does nothing.
						if (cloudInfoEntity.getData() == null) {
							binding.tvSize.setText("暂未开通");
							binding.rlytCloud.setOnClickListener(null);
						} else {
							// Both sizes arrive as strings; used space is capacity minus
							// available, so capacity 1000 and available 400 display as the
							// formatted 600 over the formatted 1000.
							long available = Long.parseLong(cloudInfoEntity.getData().getAvailable());//剩余大小
							long capacity = Long.parseLong(cloudInfoEntity.getData().getCapacity());//总大小
							//已使用 = 总大小 - 剩余大小
							binding.tvSize.setText(String.format("%s/%s", FileSizeUtil.formatFileSize(capacity - available), FileSizeUtil.formatFileSize(capacity)));
							binding.rlytCloud.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// isLogin is checked again at tap time because the login state
									// can change after this listener was attached.
									if (isLogin) {
										ActivityUtils.startActivity(WebViewActivity.getIntent(getActivity(), "http://www.sh.smartedu.cn/digital-base/oauth2/authorize?openAppId" +
												"=YOUR_OPEN_APP_ID&service=https://cloud-disk.example/api/toLogin", "个人云盘"));
										TrackHelper.getInstance(getActivity()).track("个人云盘", "页面浏览");
									} else {
										ToastUtils.make()
												.setTextColor(getContext().getResources().getColor(R.color.white))
												.setBgColor(getContext().getResources().getColor(R.color.toast_bg))
												.setGravity(Gravity.CENTER, 0, 0).show("请先登录");
									}

								}
							});
						}

					}
				}
			}

			@Override
			public void onFailure(Call<CloudInfoEntity> call, Throwable t) {
				// A failed cloud request is only logged, and the row keeps its earlier text.
				LogUtils.e(t.getMessage());
			}
		});
	}


	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The layout is inflated without attaching it to the container, since the fragment returns
		// the root view itself.
		binding = FragmentMeBinding.inflate(inflater, container, false);
		ConstraintLayout root = binding.getRoot();
		initView();
		initEvent();
		TrackHelper.getInstance(getActivity()).track("我的", "页面浏览");
		return root;
	}

	private void initEvent() {
		binding.tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the name only opens the login page while logged out; once logged in, the
				// tap does nothing.
				if (!isLogin) {
					ActivityUtils.startActivity(LoginWebViewActivity.getIntent(getActivity().getApplicationContext(), "https://www.sh" +
							".smartedu.cn/wisdom-edu-app-mobile-service/proxy/auth/login?target=https://www.sh.smartedu.cn/wisdom-edu-app-mobile/custom/MyPage", "登录"));
				}
			}
		});
		binding.rlytSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.startActivity(SettingActivity.class);
			}
		});
		binding.rlytHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// History, collection and workbench rows open a web page only when logged in;
				// otherwise they show a centered toast and stay on this page.
				if (isLogin) {
					ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(getActivity(), "https://www.sh.smartedu" +
							".cn/wisdom-edu-app-mobile/browsingHistory", ""));
					TrackHelper.getInstance(getActivity()).track("浏览历史", "页面浏览");
				} else {
					ToastUtils.make()
							.setTextColor(getContext().getResources().getColor(R.color.white))
							.setBgColor(getContext().getResources().getColor(R.color.toast_bg))
							.setGravity(Gravity.CENTER, 0, 0).show("请先登录");
				}

			}
		});
		binding.rlytCollection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin) {
					ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(getActivity(), "https://www.sh.smartedu" +
							".cn/wisdom-edu-app-mobile/myCollect", ""));
					TrackHelper.getInstance(getActivity()).track("我的收藏", "页面浏览");
				} else {
					ToastUtils.make()
							.setTextColor(getContext().getResources().getColor(R.color.white))
							.setBgColor(getContext().getResources().getColor(R.color.toast_bg))
							.setGravity(Gravity.CENTER, 0, 0).show("请先登录");
				}

			}
		});
		binding.rlytIntro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The platform introduction opens without a login check, so guests can see it too.
				ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(getActivity(), "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/introduction", ""));
				TrackHelper.getInstance(getActivity()).track("平台介绍", "页面浏览");
			}
		});
		binding.ivService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other gated rows, a logged-out tap on the service icon goes straight
				// to the login page rather than a toast.
				if (isLogin) {
					// Stored nickname and profile fields are inserted unescaped into small JSON
					// strings; each string is then URL-encoded with Uri.encode when appended to
					// the chat URL.
					String otherParams = String.format("{\"nickName\":\"%s\"}", AbSharedUtil.getString(getActivity(), "userName"));
					// The uid saved by requestUserInfo becomes the chat client id.
					String uid = AbSharedUtil.getString(getActivity(), "uid");
					String customField = String.format("{\"id\":\"%s\",\"clazz\":\"%s\",\"grade\":\"%s\",\"school\":\"%s\",\"section" +
									"\":\"%s\"}", AbSharedUtil.getString(getActivity(), "uid"), AbSharedUtil.getString(getActivity(), "className"),
							AbSharedUtil.getString(getActivity(), "gradeName"), AbSharedUtil.getString(getActivity(), "userSchool"),
							AbSharedUtil.getString(getActivity(), "sectionName"));
					try {
						String url = "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=https://www.sh" +
								".smartedu.cn/&urlTitle=%E4%B8%8A%E6%B5%B7%E5%BE%AE%E6%A0%A1App&language=ZHCN" +
								"&clientId=" + Uri.encode(uid) + "&otherParams=" + Uri.encode(otherParams) + "&customField=" + Uri.encode(customField);

						ActivityUtils.startActivity(WebViewActivity.getIntent(getActivity(), url, ""));

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ActivityUtils.startActivity(LoginWebViewActivity.getIntent(getActivity().getApplicationContext(), "https://www.sh" +
							".smartedu.cn/wisdom-edu-app-mobile-service/proxy/auth/login?target=https://www.sh.smartedu" +
							".cn/wisdom-edu-app-mobile/custom/MyPage", "登录"));
				}

			}
		});
		binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-out taps on the avatar are ignored.
				if (isLogin) {
					ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(getActivity(),
							"https://www.sh.smartedu.cn/wisdom-edu-app-mobile/personInfo",
							"个人信息"));
					TrackHelper.getInstance(getActivity()).track("个人信息", "页面浏览");
				}


			}
		});
		binding.rlytWorkSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin) {
					ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(getActivity(), "https://www.sh.smartedu" +
							".cn/wisdom-edu-app-mobile/staging", ""));
					TrackHelper.getInstance(getActivity()).track("工作台设置", "页面浏览");
				} else {
					ToastUtils.make()
							.setTextColor(getContext().getResources().getColor(R.color.white))
							.setBgColor(getContext().getResources().getColor(R.color.toast_bg))
							.setGravity(Gravity.CENTER, 0, 0).show("请先登录");
				}


			}
		});
	}

	private void initView() {
	}

	private void requestUserInfo() {
		// Uses the inherited token field, while requestCloudInfo reads the token from shared
		// preferences.
		apiService.getUserInfoNew(token).enqueue(new Callback<UserInfo>() {
			@Override
			public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
				if (binding == null) return;
				// The inherited loading dialog is dismissed on both success and failure, and
				// requestStudent's callbacks dismiss it too.
				loadingDailog.dismiss();
				if (response.code() == 200) {
					UserInfo userInfo = response.body();
					if (userInfo.getStatus().equals("200")) {
						// Missing data returns early, so the name and label keep whatever they
						// showed before.
						if (userInfo.getData() == null) {
							return;
						}
						binding.tvName.setText(userInfo.getData().getName());
						binding.tvIdentity.setVisibility(View.VISIBLE);
						String avatar = userInfo.getData().getAvatar();
						// An empty avatar URL skips loading, so the image stays as before;
						// otherwise it is loaded cropped to a circle, with the default student
						// icon shown until it arrives.
						if (!TextUtils.isEmpty(avatar)) {
							requestManager.load(avatar).circleCrop().placeholder(R.mipmap.icon_user_student).into(binding.ivAvatar);
						}

						// Identity codes 0 to 4 map to display labels; any other code leaves the
						// label text unchanged even though it was just made visible.
						switch (userInfo.getData().getIdentity()) {
							case 0:
								binding.tvIdentity.setText("未知");
								break;
							case 1:
								binding.tvIdentity.setText("教师");
								break;
							case 2:
								binding.tvIdentity.setText("学生");
								break;
							case 3:
								binding.tvIdentity.setText("家长");
								break;
							case 4:
								binding.tvIdentity.setText("其他");
								break;
						}
						// These values are kept for requestStudent's userId parameter and for the
						// service chat link.
						AbSharedUtil.putString(getActivity(), "uid", userInfo.getData().getId());
						AbSharedUtil.putString(getActivity(), "userName", userInfo.getData().getName());


					}
				}

			}

			@Override
			public void onFailure(Call<UserInfo> call, Throwable t) {
				loadingDailog.dismiss();
				LogUtils.e(t.getMessage());
			}
		});
	}

	private void requestStudent() {
		HashMap<String, String> params = new HashMap<>();
		// The uid comes from an earlier user-info response, because both requests are enqueued
		// together in onResume and this one does not wait for the other.
		params.put("userId", AbSharedUtil.getString(getActivity(), "uid"));

		apiService.findStudyById(token, params).enqueue(new Callback<StudyTimeEntity>() {
			@Override
			public void onResponse(Call<StudyTimeEntity> call, Response<StudyTimeEntity> response) {
				if (binding == null) return;
				loadingDailog.dismiss();
				if (response.code() == 200) {
					StudyTimeEntity studyTimeEntity = response.body();
					if (studyTimeEntity.getStatus().equals("200")) {
						if (studyTimeEntity.getData() == null) {
							return;
						}
						// Appending "" converts the numbers to text; they are shown without units
						// or formatting.
						binding.tvTotal.setText(studyTimeEntity.getData().getCumulativeLearningDuration() + "");
						binding.tvToday.setText(studyTimeEntity.getData().getLearningDurationOfTheDay() + "");
						binding.tvNotFinish.setText(studyTimeEntity.getData().getIncompleteCourse() + "");
						binding.tvIdentity.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onFailure(Call<StudyTimeEntity> call, Throwable t) {
				loadingDailog.dismiss();
				LogUtils.e(t.getMessage());
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulling the binding here is what the binding checks in the pending callbacks depend on.
		binding = null;
	}
}
