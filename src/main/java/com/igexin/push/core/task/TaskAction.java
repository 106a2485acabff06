package com.igexin.push.core.task;

import com.igexin.push.task.BaseTask;

public final class TaskAction extends BaseTask {
    
	public TaskAction() {
		
	}
    
    @Override
    public final void execute()
      throws Exception
    {
      // Process runs only after prepare returns; exceptions from either propagate out.
      TaskManager.prepare();
      // hand this task's data to the manager
      TaskManager.process(data);
    }
}
