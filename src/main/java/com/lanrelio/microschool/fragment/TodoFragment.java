package com.lanrelio.microschool.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.adapter.TodoAdapter;
import com.lanrelio.microschool.base.BaseFragment;
import com.lanrelio.microschool.databinding.FragmentTodoBinding;
import com.lanrelio.microschool.entity.TodoListEntity;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.TrackHelper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodoFragment extends BaseFragment {

    private FragmentTodoBinding binding;
    private TodoAdapter todoAdapter;

    /**
     * Last list the server returned; each successful fetch replaces it whole rather than merging
     * into it.
     */
    private List<TodoListEntity.DataBean> todoList;


    public TodoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users trigger no request, so the adapter keeps whatever it last showed, or
        // nothing on a first visit.
        boolean is_login = AbSharedUtil.getBoolean(getActivity(), "is_login", false);
        if (is_login) {
            requestTodoList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager inserts the returned root into the
        // container itself.
        binding = FragmentTodoBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initView();
        // 埋点
        TrackHelper.getInstance(getActivity()).track("待办", "页面浏览");
        return root;

    }

    private void initView() {
        RecyclerView recyclerView = binding.rvTodo;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the fragment so item actions can call back into markAndRefreshData.
        todoAdapter = new TodoAdapter(this);
        recyclerView.setAdapter(todoAdapter);

        binding.ivNewTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(WebViewActivity.getIntent(getActivity(), "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Backlog", ""));
            }
        });
    }

    /**
     * Sends the item id and its new status with the token stored in preferences. The list is
     * reloaded only when the HTTP code is 200, the body "status" is "200" and data.success is
     * true. Any other answer leaves the screen unchanged, and a transport failure is only logged.
     */
    public void markAndRefreshData(String id, int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);

        Call<JsonObject> call = apiService.markCompleted(AbSharedUtil.getString(getActivity(), "token"), map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject body = response.body();
                    if (body.get("status").getAsString().equals("200")) {
                        boolean success = body.get("data").getAsJsonObject().get("success").getAsBoolean();
                        if (success) {
                            LogUtils.i("上报待办状态成功");
                            // Pulls the whole list again rather than patching the one row, so the
                            // server's view of the status is what gets shown.
                            requestTodoList();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LogUtils.e(t.getMessage());
            }
        });
    }

    private void requestTodoList() {

        HashMap<String, Object> map = new HashMap<>();
        // The empty map sends no filters; the token here is the inherited field, while
        // markAndRefreshData reads the token from preferences.
        Call<TodoListEntity> call = apiService.getToDoList(token, map);
        call.enqueue(new Callback<TodoListEntity>() {
            @Override
            public void onResponse(Call<TodoListEntity> call, Response<TodoListEntity> response) {
                // Dismissed on both success and failure so the shared loading dialog cannot stay
                // on screen after the call ends.
                loadingDailog.dismiss();
                if (response.code() == 200) {
                    TodoListEntity body = response.body();
                    if (body.getStatus().equals("200")) {
                        todoList = body.getData();
                        // The adapter receives the full list each time and so redraws from
                        // scratch.
                        todoAdapter.setList(todoList);
                    }
                }
            }

            @Override
            public void onFailure(Call<TodoListEntity> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
