package unnamed;

/**
 * What adding a comment earned: the score, and the progress of the task it counts towards.
 */
public class TaskFinishEntity extends BaseModel {

	private static final long serialVersionUID = 1L;

	public enum ScoreType { comment }

	public int score;
	public int current;
	public int total;
	/** 1 when the comment counts towards a task. */
	public int task;
	public String tasktype;
	public String scoretype;

	public boolean isTask() {
		return task == 1;
	}

	public boolean isScore(ScoreType type) {
		return type.name().equals(scoretype);
	}

	public String getTaskType() {
		return tasktype;
	}
}
