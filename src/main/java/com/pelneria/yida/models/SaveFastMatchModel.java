/*
 * Serializable holder for a file id, title, info, cover image name, three comma-separated strings
 * and a list of SaveFastMatchItemModel placements. Accessors store and return values unchanged;
 * nothing here splits the joined strings or checks the list.
 */
package com.pelneria.yida.models;

import java.io.Serializable;
import java.util.List;

public class SaveFastMatchModel implements Serializable{
	//{"file_id":"imgid","title":"title","info":"It
	//'s very beautiful.","image":"fffffff.jpg", "style":"2,3",
	//"brand":"brand1","scene":"1,2","list":[{"type":
	//	"1","id":"afad","top":"34.444","left":"11.5",
	//	"bottom"=400.3354} ...]}

	private static final long serialVersionUID = 1L;
	private String file_id;//.	用户图库文件id
	private String title;//. 	title, 标题
	private String info;//. 	info, 描述
	private String image;//. 	image,封面图片名称
	/**
	 * Multiple values share one string, so a caller builds "1,2" by joining and reads it back with
	 * split(","); an empty string splits to one empty element, not to zero elements.
	 */
	private String brand;//. 	brand,品牌，可多个，用逗号分开
	private String style;//. 	style, 风格，可多个，用逗号分开
	private String scene;//. 	scene,场景，可多个，用逗号分开
	/**
	 * Null until setList runs; toString prints each entry through SaveFastMatchItemModel's
	 * toString.
	 */
	private List<SaveFastMatchItemModel> list;
	
	public String getBrand() {
		return brand;
	}
	public String getFile_id() {
		return file_id;
	}
	public String getImage() {
		return image;
	}
	public String getInfo() {
		return info;
	}
	public List<SaveFastMatchItemModel> getList() {
		return list;
	}
	public String getScene() {
		return scene;
	}
	public String getStyle() {
		return style;
	}
	public String getTitle() {
		return title;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setList(List<SaveFastMatchItemModel> list) {
		this.list = list;
	}
	public void setScene(String scene) {
		this.scene = scene;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	@Override
	public String toString() {
		return "SaveFastMatchModel [file_id=" + file_id + ", title=" + title
				+ ", info=" + info + ", image=" + image + ", brand=" + brand
				+ ", style=" + style + ", scene=" + scene + ", list=" + list
				+ "]";
	}
	

}
