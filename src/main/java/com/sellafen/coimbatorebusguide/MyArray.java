/*
 * Renders an array of strings as single_row rows, each with text and an image. The image is chosen
 * by how the row's text ends: one group of endings gets the source icon, another gets the
 * destination icon and a third gets the swap icon.
 */
package com.sellafen.coimbatorebusguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MyArray extends ArrayAdapter {
	String[] mylistt;
public MyArray(Context context,  String[] values) {
super(context,R.layout.single_row, values);
mylistt=values;
this.context=context;


}
/**
 * Stored by the constructor and used by getView to obtain the layout inflater.
 */
Context context;
@Override
public View getView(int position, View convertView, ViewGroup parent) {
LayoutInflater inflater = (LayoutInflater) context
.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
// A new row is inflated on every call, so each row starts with the layout's default image.
View rowView = inflater.inflate(R.layout.single_row, parent, false);
TextView textView = (TextView) rowView.findViewById(R.id.textView1);

textView.setText(mylistt[position]);
// Any of these four endings gives the source icon.
if(textView.getText().toString().endsWith("ource)") || textView.getText().toString().endsWith("lace)") ||
		textView.getText().toString().endsWith("\u0baa\u0b9f\u0bc1\u0bae\u0bcd \u0b87\u0b9f\u0bae\u0bcd)") || textView.getText().toString().endsWith("\u0bb0\u0bbf\u0baf \u0b87\u0b9f\u0bae\u0bcd)"))
{
	ImageView s=(ImageView)rowView.findViewById(R.id.imageView1);
	s.setImageResource(R.drawable.sourceicon);
}
// These endings give the destination icon.
if(textView.getText().toString().endsWith("ination)") || textView.getText().toString().endsWith("\u0bb0\u0bc1\u0bae\u0bcd \u0b87\u0b9f\u0bae\u0bcd)"))
{
	ImageView s=(ImageView)rowView.findViewById(R.id.imageView1);
	s.setImageResource(R.drawable.desticon);
}
// These endings give the swap icon. Text matching none of the groups keeps the layout's default
// image.
if(textView.getText().toString().endsWith("here)") || textView.getText().toString().endsWith("\u0bae\u0bbe\u0bb0\u0bc1\u0b95)"))
{
	ImageView s=(ImageView)rowView.findViewById(R.id.imageView1);
	s.setImageResource(R.drawable.swap);
}

return rowView;
}
}
