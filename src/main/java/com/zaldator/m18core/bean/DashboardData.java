/*
 * Models one dashboard for display: identifying numbers, a description and format type, an
 * optional table definition and a list of chart widgets. Every level (DashboardData, TableBean,
 * ColumnsBean, CalcField and WidgetsBean) implements Parcelable. Parents write their children with
 * writeParcelable or writeTypedList, so the whole tree flattens into one Parcel and is rebuilt
 * top-down through each class's Parcel constructor. WidgetsBean also maps its chart type string to
 * the icon drawable that DashboardChartAdapter shows.
 */
package com.zaldator.m18core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zaldator.m18core.R;

import java.util.List;

public class DashboardData implements Parcelable {

  public long contextId;
  public String description;
  public long formatId;
  public String formatType;
  /**
   * May be null: writeParcelable writes a null marker for it, and readParcelable turns that marker
   * back into null.
   */
  public TableBean table;
  /**
   * A null list comes back as null, because writeTypedList records a length of -1 and
   * createTypedArrayList returns null when it reads -1. An empty list comes back as an empty
   * ArrayList.
   */
  public List<WidgetsBean> widgets;
  public long timeStamp;

  public DashboardData() {
  }

  public long getContextId() {
    return contextId;
  }

  public String getDescription() {
    return description;
  }

  public long getFormatId() {
    return formatId;
  }

  public String getFormatType() {
    return formatType;
  }

  public TableBean getTable() {
    return table;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public List<WidgetsBean> getWidgets() {
    return widgets;
  }

  public void setContextId(long contextId) {
    this.contextId = contextId;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setFormatId(long formatId) {
    this.formatId = formatId;
  }

  public void setFormatType(String formatType) {
    this.formatType = formatType;
  }

  public void setTable(TableBean table) {
    this.table = table;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public void setWidgets(List<WidgetsBean> widgets) {
    this.widgets = widgets;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The write order is contextId, description, formatId, formatType, table, widgets, timeStamp.
   * The Parcel constructor must read the same sequence.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.contextId);
    dest.writeString(this.description);
    dest.writeLong(this.formatId);
    dest.writeString(this.formatType);
    dest.writeParcelable(this.table, flags);
    // Only the elements' contents are written, without their class names, so the reading side must
    // name WidgetsBean.CREATOR explicitly.
    dest.writeTypedList(this.widgets);
    dest.writeLong(this.timeStamp);
  }

  public DashboardData(Parcel in) {
    this.contextId = in.readLong();
    this.description = in.readString();
    this.formatId = in.readLong();
    this.formatType = in.readString();
    // writeParcelable stored the class name, so readParcelable needs a class loader that can load
    // TableBean to find its CREATOR.
    this.table = in.readParcelable(TableBean.class.getClassLoader());
    this.widgets = in.createTypedArrayList(WidgetsBean.CREATOR);
    this.timeStamp = in.readLong();
  }

  public static final Parcelable.Creator<DashboardData> CREATOR = new Parcelable.Creator<DashboardData>() {
    @Override
    public DashboardData createFromParcel(Parcel source) {
      return new DashboardData(source);
    }

    @Override
    public DashboardData[] newArray(int size) {
      return new DashboardData[size];
    }
  };

  /**
   * The table part of a dashboard: an int dataSize, a group flag, a list of column definitions,
   * and a list of CalcField entries that each pair a field name with an aggregation type.
   */
  public static class TableBean implements Parcelable {
    public int dataSize;
    public boolean group;
    public List<CalcField> calcFields;
    public List<ColumnsBean> columns;

    public TableBean() {
    }

    public List<CalcField> getCalcFields() {
      return calcFields;
    }

    public List<ColumnsBean> getColumns() {
      return columns;
    }

    public int getDataSize() {
      return dataSize;
    }

    public boolean isGroup() {
      return group;
    }

    public void setCalcFields(List<CalcField> calcFields) {
      this.calcFields = calcFields;
    }

    public void setColumns(List<ColumnsBean> columns) {
      this.columns = columns;
    }

    public void setDataSize(int dataSize) {
      this.dataSize = dataSize;
    }

    public void setGroup(boolean group) {
      this.group = group;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Write order is dataSize, group, columns, calcFields. Columns go before calcFields, the
      // reverse of the field declarations, and the Parcel constructor follows the written order.
      dest.writeInt(this.dataSize);
      // The boolean is stored as one byte, 1 for true and 0 for false, and the constructor treats
      // any nonzero byte as true.
      dest.writeByte(this.group ? (byte) 1 : (byte) 0);
      dest.writeTypedList(this.columns);
      dest.writeTypedList(this.calcFields);
    }

    public TableBean(Parcel in) {
      this.dataSize = in.readInt();
      this.group = in.readByte() != 0;
      this.columns = in.createTypedArrayList(ColumnsBean.CREATOR);
      this.calcFields = in.createTypedArrayList(CalcField.CREATOR);
    }

    /**
     * readParcelable in DashboardData finds this CREATOR through the class name that
     * writeParcelable recorded.
     */
    public static final Parcelable.Creator<TableBean> CREATOR = new Parcelable.Creator<TableBean>() {
      @Override
      public TableBean createFromParcel(Parcel source) {
        return new TableBean(source);
      }

      @Override
      public TableBean[] newArray(int size) {
        return new TableBean[size];
      }
    };

    /**
     * One table column made of four strings, written and read in the order dataType, fieldType,
     * label, name.
     */
    public static class ColumnsBean implements Parcelable {
      public String dataType;
      public String fieldType;
      public String label;
      public String name;

      public ColumnsBean() {
      }

      public String getDataType() {
        return dataType;
      }

      public String getFieldType() {
        return fieldType;
      }

      public String getLabel() {
        return label;
      }

      public String getName() {
        return name;
      }

      public void setDataType(String dataType) {
        this.dataType = dataType;
      }

      public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
      }

      public void setLabel(String label) {
        this.label = label;
      }

      public void setName(String name) {
        this.name = name;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dataType);
        dest.writeString(this.fieldType);
        dest.writeString(this.label);
        dest.writeString(this.name);
      }

      public ColumnsBean(Parcel in) {
        this.dataType = in.readString();
        this.fieldType = in.readString();
        this.label = in.readString();
        this.name = in.readString();
      }

      /**
       * TableBean's Parcel constructor passes this CREATOR directly to createTypedArrayList to
       * rebuild the columns list.
       */
      public static final Parcelable.Creator<ColumnsBean> CREATOR = new Parcelable.Creator<ColumnsBean>() {
        @Override
        public ColumnsBean createFromParcel(Parcel source) {
          return new ColumnsBean(source);
        }

        @Override
        public ColumnsBean[] newArray(int size) {
          return new ColumnsBean[size];
        }
      };
    }

    public static class CalcField implements Parcelable {

      /**
       * Named values for calcType. calcType itself is a free String, and nothing in this class
       * checks it against these constants.
       */
      public static final String TYPE_AVG = "AVG";
      public static final String TYPE_MAX = "MAX";
      public static final String TYPE_MIN = "MIN";
      public static final String TYPE_SUM = "SUM";
      public static final String TYPE_COUNT = "COUNT";

      public String fieldName;
      public String calcType;

      public CalcField() {
      }

      public String getCalcType() {
        return calcType;
      }

      public String getFieldName() {
        return fieldName;
      }

      public void setCalcType(String calcType) {
        this.calcType = calcType;
      }

      public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // calcType is written before fieldName, the opposite of the field declarations. The
        // constructor reads them in this same order, so the two must change together.
        dest.writeString(this.calcType);
        dest.writeString(this.fieldName);
      }

      public CalcField(Parcel in) {
        this.calcType = in.readString();
        this.fieldName = in.readString();
      }

      public static final Parcelable.Creator<CalcField> CREATOR = new Parcelable.Creator<CalcField>() {
        @Override
        public CalcField createFromParcel(Parcel source) {
          return new CalcField(source);
        }

        @Override
        public CalcField[] newArray(int size) {
          return new CalcField[size];
        }
      };
    }
  }

  /**
   * One dashboard widget with a key, a type, a chart type, a title and a rightFull flag. Its chart
   * type decides the icon shown in the chart list.
   */
  public static class WidgetsBean implements Parcelable {

    public String key;
    public boolean rightFull;
    public String type;
    public String chartType;
    public String title;

    public WidgetsBean() {
    }

    public String getChartType() {
      return chartType;
    }

    public String getKey() {
      return key;
    }

    public String getTitle() {
      return title;
    }

    public String getType() {
      return type;
    }

    //please make sure the backend type is correct.
    public int getChartIconRes() {
      // A null or empty chartType falls back to the bar icon, and so does any value not listed in
      // the switch below.
      if (TextUtils.isEmpty(chartType)) return R.drawable.m18core_ic_chart_bar;
      // This local int shadows the String field type inside this method.
      int type;
      // Matching is exact and case-sensitive, and multi-word types need their spaces. For example,
      // "multi series bar" gets its own icon, while "Pie" or "multi_series_bar" fall to the
      // default bar icon.
      switch (chartType) {
        case "area":
          type = R.drawable.m18core_ic_chart_area;
          break;
        case "bar":
          type = R.drawable.m18core_ic_chart_bar;
          break;
        case "map":
          type = R.drawable.m18core_ic_chart_map;
          break;
        case "funnel":
          type = R.drawable.m18core_ic_chart_funnel;
          break;
        case "gauge":
          type = R.drawable.m18core_ic_chart_gauge;
          break;
        case "line":
          type = R.drawable.m18core_ic_chart_line;
          break;
        case "multi series bar":
          type = R.drawable.m18core_ic_chart_multi_series_bar;
          break;
        case "pie":
          type = R.drawable.m18core_ic_chart_pie;
          break;
        case "radar":
          type = R.drawable.m18core_ic_chart_radar;
          break;
        case "scatter":
          type = R.drawable.m18core_ic_chart_scatter;
          break;
        case "stacked bar":
          type = R.drawable.m18core_ic_chart_stacked;
          break;
        default:
          type = R.drawable.m18core_ic_chart_bar;
          break;
      }
      return type;
    }

    public boolean isRightFull() {
      return rightFull;
    }

    public void setChartType(String chartType) {
      this.chartType = chartType;
    }

    public void setKey(String key) {
      this.key = key;
    }

    public void setRightFull(boolean rightFull) {
      this.rightFull = rightFull;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setType(String type) {
      this.type = type;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Order is key, rightFull as a 1 or 0 byte, type, chartType, title, and the Parcel
      // constructor reads the same sequence.
      dest.writeString(this.key);
      dest.writeByte(this.rightFull ? (byte) 1 : (byte) 0);
      dest.writeString(this.type);
      dest.writeString(this.chartType);
      dest.writeString(this.title);
    }

    public WidgetsBean(Parcel in) {
      this.key = in.readString();
      this.rightFull = in.readByte() != 0;
      this.type = in.readString();
      this.chartType = in.readString();
      this.title = in.readString();
    }

    /**
     * DashboardData's createTypedArrayList uses this CREATOR to rebuild each widget in the list.
     */
    public static final Parcelable.Creator<WidgetsBean> CREATOR = new Parcelable.Creator<WidgetsBean>() {
      @Override
      public WidgetsBean createFromParcel(Parcel source) {
        return new WidgetsBean(source);
      }

      @Override
      public WidgetsBean[] newArray(int size) {
        return new WidgetsBean[size];
      }
    };
  }
}
