// Stand-in for the Getui push SDK (com.igexin.push.task): a unit of push work that runs on the data handed to it.
package com.igexin.push.task;

public abstract class BaseTask {

    public Object data;

    public abstract void execute() throws Exception;
}
