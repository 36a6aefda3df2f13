/*
 * Turns a Retrofit response body into the target type. It reads the body as UTF-8 text. When the
 * envelope's code is 0 and its data field is non-empty, it swaps in the decrypted payload before
 * the text reaches the Gson type adapter. Any other code, an empty data field, or a body that
 * fails JSON parsing reaches the adapter exactly as received.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.converter;

import android.text.TextUtils;

import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.DESUtil;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

 public class AnkeResponseBodyConverter<T> implements Converter<ResponseBody, T>
 {
     private final Gson gson;
     private final TypeAdapter<T> adapter;

     AnkeResponseBodyConverter(Gson gson, TypeAdapter<T> adapter)
     {
         this.gson = gson;
         this.adapter = adapter;
     }

     @Override
     public T convert(ResponseBody value) throws IOException
     {
		 // value.bytes() reads the whole body into memory and closes it, so the body cannot be
		 // read a second time.
		 String data=new String(value.bytes(),"utf-8");
		 try
         {
			 JSONObject json=new JSONObject(data);
			 int code=json.getInt("code");
				if(code==0)
				{
					// "data" arrives DES-encrypted and Base64-encoded; rebuild the JSON with the plain payload
					String encrypt=json.getString("data");
					String msg=json.getString("msg");
					if(!TextUtils.isEmpty(encrypt)){
						// The decrypted text is spliced in unquoted, so it must itself be a valid
						// JSON value. msg is re-escaped with JSONObject.quote so that quotes
						// inside it keep the rebuilt text valid.
						data="{\"code\":"+code+",\"data\":"+DESUtil.desDecrypt(DESUtil.jdkBase64Decoder(encrypt),"YOUR_DES_KEY","utf-8")+",\"msg\":"+JSONObject.quote(msg)+"}";
					}
				}
          }
         catch (JSONException e){
			 // A missing code, data or msg key, or a non-JSON body, ends up here and leaves data
			 // as the original text.
			 AnkeLog.e("okhttp",e.getMessage());
			 e.printStackTrace();
		 }
		 AnkeLog.e("okhttp",data);
		 return adapter.fromJson(data);
     }
 }
