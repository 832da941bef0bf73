/*
 * Sends one appointment booking to a SOAP service and reports whether any answer came back. Login
 * packs its thirteen string arguments into a SOAP 1.1 request, posts it over HTTP to URL, and
 * treats any non-null primitive response as success. The request is built fresh on each call, so
 * the static fields are the only shared state. Every failure, from network errors to SOAP faults,
 * is caught inside the method and turned into false, so callers never see an exception.
 */
package com.pridenor.app.lis.Services;

import com.pridenor.app.lis.IpAddress.IPAddressForProApp;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebService {
    private static String NAMESPACE = "http://tempuri.org/";
    /**
     * Built once, when the class is first loaded, from the current IpAddress. If IpAddress is
     * changed after that, this URL does not follow the change.
     */
    private static String URL = IPAddressForProApp.IpAddress +"/PROApp/Services/ProApp.asmx?op=bookappointment";
    private static  String SOAP_ACTION = "http://tempuri.org/bookappointment";
    private static String methodname = "bookappointment";

    /**
     * Runs the whole HTTP exchange synchronously and blocks until it returns or fails. The result
     * is true only when the envelope yields a non-null SoapPrimitive, and false in every other
     * case.
     */
    public static boolean Login(String title, String name, String dob, String address,String gender, String mobile,String email,
           String state, String app_date, String inv, String image,String remarks,String bookcentreid) {
        boolean loginStatus = false;
        // The body element is named by methodname in NAMESPACE. These two values, together with
        // SOAP_ACTION, must agree with what the server expects for this operation.
        SoapObject request = new SoapObject(NAMESPACE, methodname);

        PropertyInfo propertyInfo = new PropertyInfo();
        PropertyInfo propertyInfo1 = new PropertyInfo();
        PropertyInfo propertyInfo2 = new PropertyInfo();
        PropertyInfo propertyInfo3 = new PropertyInfo();
        PropertyInfo propertyInfo4 = new PropertyInfo();
        PropertyInfo propertyInfo5 = new PropertyInfo();
        PropertyInfo propertyInfo6 = new PropertyInfo();
        PropertyInfo propertyInfo7 = new PropertyInfo();
        PropertyInfo propertyInfo8 = new PropertyInfo();
        PropertyInfo propertyInfo9 = new PropertyInfo();
        PropertyInfo propertyInfo10 = new PropertyInfo();
        PropertyInfo propertyInfo11 = new PropertyInfo();
        PropertyInfo centreid = new PropertyInfo();



        // Properties are serialized in the order they are added. Each name string has to match the
        // server's parameter name exactly, so renaming or reordering these blocks changes the
        // request the server receives.
        propertyInfo.setName("title");
        propertyInfo.setValue(title);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);

        propertyInfo1.setName("name");
        propertyInfo1.setValue(name);
        propertyInfo1.setType(String.class);
        request.addProperty(propertyInfo1);

        propertyInfo2.setName("dob");
        propertyInfo2.setValue(dob);
        propertyInfo2.setType(String.class);
        request.addProperty(propertyInfo2);

        propertyInfo3.setName("address");
        propertyInfo3.setValue(address);
        propertyInfo3.setType(String.class);
        request.addProperty(propertyInfo3);

        propertyInfo4.setName("gender");
        propertyInfo4.setValue(gender);
        propertyInfo4.setType(String.class);
        request.addProperty(propertyInfo4);

        propertyInfo5.setName("mobile");
        propertyInfo5.setValue(mobile);
        propertyInfo5.setType(String.class);
        request.addProperty(propertyInfo5);

        propertyInfo6.setName("email");
        propertyInfo6.setValue(email);
        propertyInfo6.setType(String.class);
        request.addProperty(propertyInfo6);

        propertyInfo7.setName("state");
        propertyInfo7.setValue(state);
        propertyInfo7.setType(String.class);
        request.addProperty(propertyInfo7);

        propertyInfo8.setName("app_date");
        propertyInfo8.setValue(app_date);
        propertyInfo8.setType(String.class);
        request.addProperty(propertyInfo8);

        propertyInfo9.setName("inv");
        propertyInfo9.setValue(inv);
        propertyInfo9.setType(String.class);
        request.addProperty(propertyInfo9);

        propertyInfo10.setName("image");
        propertyInfo10.setValue(image);
        propertyInfo10.setType(String.class);
        request.addProperty(propertyInfo10);

        propertyInfo11.setName("remarks");
        propertyInfo11.setValue(remarks);
        propertyInfo11.setType(String.class);
        request.addProperty(propertyInfo11);

        // The caller's bookcentreid argument is sent under the element name "centreid".
        centreid.setName("centreid");
        centreid.setValue(bookcentreid);
        centreid.setType(String.class);
        request.addProperty(centreid);

        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        // dotNet mode changes how ksoap2 writes namespaces on the parameter elements so that a
        // .NET-style service can bind them.
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            // Tells the transport to put this XML declaration, with UTF-8 encoding, at the start
            // of the posted body.
            androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            androidHttpTransport.call(SOAP_ACTION, soapSerializationEnvelope);
            // A response that comes back as a SoapObject instead of a primitive fails this cast.
            // The ClassCastException is caught below and the method returns false.
            SoapPrimitive response= (SoapPrimitive) soapSerializationEnvelope.getResponse();
            System.out.println(response);
            // Only the presence of a response is checked. The primitive's value is printed but not
            // examined, so a reply of "false" still gives true.
            if(response!= null){
                loginStatus = true;
            }
        } catch (Exception e) {
            // Covers I/O errors, SOAP faults raised by getResponse and cast failures. In each case
            // loginStatus stays false.
            e.printStackTrace();
        }
        return  loginStatus;

    }

}
