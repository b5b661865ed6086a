/*
 * Shows the chapter titles from one string array in a plain list. A tap starts DetailActivity with
 * the tapped position and the description at that same position in a second string array.
 */
package com.alsavel.schedule.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alsavel.schedule.project.R;

public class MainActivity extends AppCompatActivity {

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Read once and captured by the click listener below. It must have at least as many
        // entries as chapter_titles, or a tap past its end throws ArrayIndexOutOfBoundsException.
        final String[] descriptions = getResources().getStringArray(R.array.chapter_descriptions);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.chapter_titles)));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                intent.putExtra(DetailActivity.INDEX, i);
                intent.putExtra(DetailActivity.DESCRIPTION, descriptions[i]);
                startActivity(intent);
            }
        });
    }
}
