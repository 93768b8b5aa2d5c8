/*
 * Lists saved favourites from the local database and lets the user delete them, edit their memo
 * and reorder them. The adapter receives this fragment, and a FavoriteSwipeCallback attached
 * through ItemTouchHelper adds swipe handling to the list. reloadFavorites rebuilds the whole list
 * from a fresh cursor on each resume and after each delete or memo edit, and it switches between
 * the list and the empty view. Deletes and memo edits are written to the database before the list
 * reloads, while swapOrder writes order numbers without reloading.
 */
package app.bus.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.model.FavoriteItem;

import java.util.ArrayList;

import app.adapter.FavoriteListAdapter;

import data.DataManager;

import app.helper.FavoriteSwipeCallback;

public class FavoriteListFragment extends Fragment
{
	private CommonAppMgr app;
	/**
	 * Taken from the application in onViewCreated; every read and write below goes through it.
	 */
	private DataManager database;
	private RecyclerView recyclerView;
	private NestedScrollView emptyView;
	/**
	 * reloadFavorites checks this for null and does nothing before setupViews has run.
	 */
	private FavoriteListAdapter adapter;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		app = (CommonAppMgr) getActivity().getApplicationContext();
		rootView = inflater.inflate(R.layout.fragment_favorite_list, container, false);
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		reloadFavorites();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		database = app.getDataManager();
		setupViews();
	}

	private void setupViews()
	{
		emptyView = rootView.findViewById(R.id.nsv_view);
		recyclerView = rootView.findViewById(R.id.rv_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		ArrayList<FavoriteItem> items = new ArrayList<FavoriteItem>();
		adapter = new FavoriteListAdapter(getActivity(), this, items);
		recyclerView.setAdapter(adapter);

		// 스와이프 기능 추가
		FavoriteSwipeCallback swipeCallback = new FavoriteSwipeCallback(adapter);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
		itemTouchHelper.attachToRecyclerView(recyclerView);
	}

	public void showDeleteDialog(final int favoriteId, String title)
	{
		new AlertDialog.Builder(getActivity()).setTitle(title).setMessage("삭제하시겠습니까?").setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// 디비 업데이트
				database.deleteFavorite(favoriteId);
				// Reloaded right after the delete so the removed row disappears; the dialog closes
				// only afterwards.
				reloadFavorites();
				dialog.dismiss();
			}
		}).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		}).create().show();
	}

	public void reloadFavorites()
	{
		if (adapter != null)
		{
			ArrayList<FavoriteItem> items = new ArrayList<FavoriteItem>();
			// The cursor must already be on its first row, because the loop reads a row before its
			// first moveToNext and reads exactly getCount() rows.
			Cursor cursor = database.getFavorites();
			int count = cursor.getCount();

			if (count > 0)
			{
				for (int i = 0; i < count; i++)
				{
					FavoriteItem item = new FavoriteItem();

					// Columns are looked up by name on every row; getColumnIndex gives -1 for an
					// absent name, and the read then fails.
					int id = cursor.getInt(cursor.getColumnIndex("_id"));
					String ars_id = cursor.getString(cursor.getColumnIndex("ars_id"));
					String station_name = cursor.getString(cursor.getColumnIndex("station_name"));
					String station_no = cursor.getString(cursor.getColumnIndex("station_no"));
					String bus_route_id = cursor.getString(cursor.getColumnIndex("bus_route_id"));
					String bus_route_name = cursor.getString(cursor.getColumnIndex("bus_route_name"));
					String bus_route_type = cursor.getString(cursor.getColumnIndex("bus_route_type"));
					String data_type = cursor.getString(cursor.getColumnIndex("data_type"));
					String memo_desc = cursor.getString(cursor.getColumnIndex("memo_desc"));
					int order_num = cursor.getInt(cursor.getColumnIndex("order_num"));
					String gps_lati = cursor.getString(cursor.getColumnIndex("gps_lati"));
					String gps_long = cursor.getString(cursor.getColumnIndex("gps_long"));
					String subway_ids = cursor.getString(cursor.getColumnIndex("subway_ids"));

					item.setId(id);                          // PRIMARY KEY
					item.setArsId(ars_id);                   // 정류소 고유번호
					item.setStationName(station_name);       // 정류소 이름
					item.setStationNo(station_no);           // 표출용 정류소 번호
					item.setBusRouteId(bus_route_id);        // 노선ID
					item.setBusRouteName(bus_route_name);    // 노선명
					item.setBusRouteType(bus_route_type);    // 버스 유형
					item.setDataType(data_type);             // 데이터 유형
					item.setMemoDesc(memo_desc);             // 메모
					item.setOrderNum(order_num);             // 정렬번호
					item.setGpsLati(gps_lati);               // 위도
					item.setGpsLong(gps_long);               // 경도
					item.setSubwayIds(subway_ids);           // 지하철 ID

					items.add(item);
					// Advanced at the end of each pass, so pass i reads row i.
					cursor.moveToNext();
				}

				// Closed before the adapter update, since items already holds every value read.
				cursor.close();

				adapter.updateItems(items);

				recyclerView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
			else
			{
				// Closed in this branch too; with no rows, the empty view is shown instead of the
				// list.
				cursor.close();
				recyclerView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	public void showMemoDialog(final int favoriteId, String memoDesc)
	{
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_favor_memo, null);
		final EditText editText = dialogView.findViewById(R.id.et_team_name);
		editText.setText(memoDesc);
		// Puts the cursor after the existing text; memoDesc must not be null, or length() throws
		// NullPointerException.
		editText.setSelection(memoDesc.length());

		final AlertDialog memoDialog = new AlertDialog.Builder(getActivity()).setTitle("메모").setView(dialogView).setPositiveButton(getActivity().getString(android.R.string.ok), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Trimmed before saving, so surrounding spaces are never stored.
				String newMemoDesc = editText.getText().toString().trim();

				database.updateMemo(favoriteId, newMemoDesc);
				reloadFavorites();

				dialog.dismiss();
			}
		}).setNegativeButton(getActivity().getString(android.R.string.cancel), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		}).create();

		memoDialog.show();

		// Show Keyboard
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Runs 200 ms after show() through a Handler on the current thread's looper, then
				// focuses the field and opens the keyboard.
				editText.requestFocus();
				app.showKeyboard(editText);
			}
		}, 200);

		// The keyboard's done action saves the same way as OK, then hides the keyboard and closes
		// the dialog.
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					String newMemoDesc = editText.getText().toString().trim();

					database.updateMemo(favoriteId, newMemoDesc);
					reloadFavorites();

					app.hideEditTextKeyboard(editText);
					memoDialog.dismiss();

					// Returning true consumes the done action; any other action returns false and
					// gets the default handling.
					return true;
				}

				return false;
			}
		});
	}

	public void swapOrder(FavoriteItem draggedItem, FavoriteItem targetItem)
	{
		// Both values are read from the items before either write, so the numbers swap: dragged
		// order 3 and target order 5 leave the target row with 3 and the dragged row with 5. The
		// items in memory and the adapter are not changed here.
		database.updateOrderNum(targetItem._ID, draggedItem.orderNum);
		database.updateOrderNum(draggedItem._ID, targetItem.orderNum);
	}
}
