package eu.erikw;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;

/**
 * Small replacement for the pull-to-refresh list library, which no registry here serves: a
 * ListView with a header row that tells the state. Pulling the list down from its top by more
 * than PULL_DP and letting go calls the OnRefreshListener. Item click listeners get adapter
 * positions, the header not counted.
 */
public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int PULL_DP = 60;

	private final TextView header;
	private OnRefreshListener onRefreshListener;
	private boolean showLastUpdatedText;
	private boolean refreshing;
	private boolean released;
	private float downY = -1;
	private Date lastUpdated;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The header is a lone TextView, with none of the library's arrow image or progress
		// spinner.
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 8, 0, 8);
		addHeaderView(header, null, false);
		showState();
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setShowLastUpdatedText(boolean show) {
		showLastUpdatedText = show;
		showState();
	}

	/** Ends the refreshing state; the header then says when the list last updated, if asked. */
	public void onRefreshComplete() {
		refreshing = false;
		lastUpdated = new Date();
		showState();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = !refreshing && atTop() ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0) {
				released = event.getY() - downY > PULL_DP * getResources().getDisplayMetrics().density;
				showState();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && released) {
				refreshing = true;
				showState();
				if (onRefreshListener != null)
					onRefreshListener.onRefresh();
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			released = false;
			showState();
			break;
		}
		return super.onTouchEvent(event);
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
	}

	private void showState() {
		String text = refreshing ? "Actualizando..."
				: released ? "Solta para actualizar" : "Tira para actualizar";
		if (showLastUpdatedText && lastUpdated != null)
			text += "\nActualizado: " + DateFormat.format("dd/MM HH:mm", lastUpdated);
		header.setText(text);
	}

	@Override
	public void setOnItemClickListener(final OnItemClickListener listener) {
		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(parent, view, position - getHeaderViewsCount(), id);
			}
		});
	}

	@Override
	public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
		super.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return listener.onItemLongClick(parent, view, position - getHeaderViewsCount(), id);
			}
		});
	}
}
