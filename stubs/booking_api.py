#!/usr/bin/env python3
"""Stand-in for the hotel booking API that the app calls (its real server can't be had here).

It answers, on a loopback port, each action the app posts (`?act=<action>`, a JSON body) in the
shapes the app parses. Hotels, room types, rates, additionals, countries, discount codes and terms
come from booking_data.json beside this script; accounts and reservations live in memory. Image
URLs in its answers point back at it, and it serves placeholder.png for them.

    python3 stubs/booking_api.py [--port N]     (0 picks a free port; prints "port N")
"""
import argparse
import datetime
import json
import os
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'booking_data.json')) as f:
    DATA = json.load(f)
with open(os.path.join(HERE, 'placeholder.png'), 'rb') as f:
    PICTURE = f.read()

accounts = {}        # email -> account
reservations = []    # {hotelId, roomTypeId, rooms, nights: set of dates}
lock = threading.Lock()


def hotel(hotel_id):
    return next((h for h in DATA['hotels'] if h['hotelId'] == str(hotel_id)), None)


def parse_date(text):
    return datetime.datetime.strptime(str(text).strip(), '%m/%d/%Y').date()


def stay_nights(check_in, check_out):
    start, end = parse_date(check_in), parse_date(check_out)
    return [start + datetime.timedelta(days=i) for i in range((end - start).days)]


def free_rooms(hotel_id, room_type, nights):
    """Rooms of this type that no reservation holds on any of the nights."""
    taken = [sum(r['rooms'] for r in reservations
                 if r['hotelId'] == hotel_id and r['roomTypeId'] == room_type['roomTypeId'] and n in r['nights'])
             for n in nights]
    return room_type['rooms'] - max(taken, default=0)


def luhn(number):
    digits = [int(d) for d in number]
    total = sum(digits[-1::-2]) + sum(sum(divmod(2 * d, 10)) for d in digits[-2::-2])
    return total % 10 == 0


class Api:
    def __init__(self, base):
        self.base = base

    def _image(self, name):
        return '%s/images/%s.png' % (self.base, name)

    def aboutUs(self, body):
        keys = ('hotelId', 'hotelTitle', 'latitude', 'longitude', 'hotelContactNumber', 'hotelEmail',
                'facebook', 'youtube', 'instagram')
        return {'hotels': [{k: h[k] for k in keys} for h in DATA['hotels']]}

    def getHotel(self, body):
        return {'types': [{'hotelId': h['hotelId'], 'hotelTitle': h['hotelTitle']} for h in DATA['hotels']]}

    def getHotelDetails(self, body):
        h = hotel(body.get('hotelId'))
        if h is None:
            return {'response': 'failure', 'message': 'Unknown hotel.'}
        keys = ('hotelDescription', 'hotelEmail', 'hotelContactNumber', 'hotelWebsite', 'facebook', 'youtube',
                'instagram', 'twitter', 'tripadvisor')
        types = {k: h[k] for k in keys}
        types.update(hotelLogo=self._image('logo%s' % h['hotelId']), hotelImage=self._image('hotel%s' % h['hotelId']),
                     galleryImages=[{'image': self._image(n), 'gallery_image_caption': c} for n, c in h['gallery']])
        return {'types': types, 'key': h['hotelId']}

    def getRoomTypes(self, body):
        h = hotel(body.get('hotelId'))
        if h is None:
            return {'types': []}
        return {'types': [{
            'roomTypeId': t['roomTypeId'], 'roomType': t['roomType'], 'description': t['description'],
            'cost_per_night': {'rate': str(min(r['rate'] for r in t['rates']))},
            'roomTypeFacility': [{'facility_name': n, 'facility_icon': self._image('facility')} for n in t['facilities']],
            'galleryImages': [self._image(n) for n in t['images']]} for t in h['roomTypes']]}

    def checkAvailability(self, body):
        h = hotel(body.get('hotelId'))
        if 'checkIn' in body:
            nights = stay_nights(body['checkIn'], body['checkOut'])
            free = h is not None and nights and any(free_rooms(h['hotelId'], t, nights) > 0 for t in h['roomTypes'])
            return {'rooms': {'availability': 'Available' if free else 'All rooms are occupied'}, 'key': 'rooms'}
        nights = stay_nights(body['check_in'], body['check_out'])
        types = []
        for t in (h['roomTypes'] if h and nights else []):
            free = free_rooms(h['hotelId'], t, nights)
            if free <= 0:
                continue
            types.append({
                'roomTypeId': t['roomTypeId'], 'roomTypeName': t['roomType'], 'roomdescription': t['description'],
                'roomImage': self._image(t['images'][0]), 'galleryImages': [self._image(n) for n in t['images']],
                'bed_preferences': t['bedPreferences'],
                'roomTypeFacility': [{'facility_name': n, 'facilility_icon': self._image('facility')} for n in t['facilities']],
                'room_rates': [{
                    'rateId': r['rateId'], 'rate_name': r['rate_name'], 'rate_description': r['rate_description'],
                    'available_rooms': str(free), 'cost_for_booking': str(r['rate'] * len(nights)),
                    'bookable': 'true' if len(nights) >= r['min_booking'] else 'false',
                    'min_booking': str(r['min_booking']), 'freecancellation': r['freecancellation'],
                    'available_dates_id': '%s-%s' % (r['rateId'], nights[0].strftime('%Y%m%d')),
                    'additionals': r['additionals']} for r in t['rates']]})
        if not types:
            return {'roomTypes': None, 'message': 'All rooms are occupied', 'key': 'roomTypes'}
        return {'roomTypes': types, 'key': 'roomTypes'}

    def getCountries(self, body):
        return {'types': [{'countryName': c} for c in DATA['countries']]}

    def _user_data(self, a):
        return {k: a[k] for k in ('user_id', 'email', 'first_name', 'last_name', 'contact_number', 'city')}

    def _add_account(self, email, password, first, last, number, city):
        a = {'user_id': str(len(accounts) + 1), 'email': email, 'password': password, 'first_name': first,
             'last_name': last, 'contact_number': number, 'city': city, 'country': ''}
        accounts[email.lower()] = a
        return a

    def userLogin(self, body):
        a = accounts.get(str(body.get('userName', '')).lower())
        if a is None or a['password'] != body.get('userPassword'):
            return {'response': 'failure', 'message': 'Account does not exist.'}
        return {'response': 'success', 'user_data': self._user_data(a)}

    def createAccount(self, body):
        fields = ('first_name', 'last_name', 'email', 'password', 'contact_number', 'city')
        if any(not str(body.get(k, '')).strip() for k in fields):
            return {'response': 'failure', 'message': 'All fields are required.'}
        if body['email'].lower() in accounts:
            return {'response': 'failure', 'message': 'This email is already registered.'}
        a = self._add_account(*(body[k] for k in ('email', 'password', 'first_name', 'last_name', 'contact_number', 'city')))
        return {'response': 'success', 'message': 'Account created.', 'user_data': self._user_data(a)}

    def forgotPassword(self, body):
        if str(body.get('email', '')).lower() in accounts:
            return {'response': 'success', 'message': 'A new password has been sent to your email.'}
        return {'response': 'failure', 'message': 'No account with this email.'}

    def editAccount(self, body):
        a = next((a for a in accounts.values() if a['user_id'] == body.get('user_id')), None)
        fields = body.get('edited_fields') or {}
        if a is None:
            return {'response': 'failure', 'message': 'Unknown user.'}
        email = str(fields.get('email', a['email']))
        if email.lower() != a['email'].lower() and email.lower() in accounts:
            return {'response': 'failure', 'message': 'This email is already registered.'}
        del accounts[a['email'].lower()]
        for k in ('first_name', 'last_name', 'email', 'contact_number', 'city', 'country'):
            a[k] = str(fields.get(k, a[k]))
        accounts[a['email'].lower()] = a
        return {'response': 'success', 'edited_fields': {k: a[k] for k in
                ('first_name', 'last_name', 'email', 'contact_number', 'city', 'country')}}

    def discountCode(self, body):
        h = hotel(body.get('hotelId'))
        percent = h and h['discountCodes'].get(str(body.get('code', '')).strip().upper())
        if not percent:
            return {'valid': 'false', 'message': 'Discount code is not valid for this hotel.'}
        return {'valid': 'true', 'discount_percentage': percent}

    def creditCardVerification(self, body):
        number = str(body.get('card_number', '')).replace(' ', '')
        months = ['January', 'February', 'March', 'April', 'May', 'June', 'July', 'August', 'September',
                  'October', 'November', 'December']
        try:
            year, month = int(str(body.get('expiration_year')).strip()), months.index(body.get('expiration_month')) + 1
        except ValueError:
            return {'valid': 'false'}
        today = datetime.date.today()
        valid = number.isdigit() and 12 <= len(number) <= 19 and luhn(number) and (year, month) >= (today.year, today.month)
        return {'valid': 'true' if valid else 'false'}

    def getHotelTerms(self, body):
        h = hotel(body.get('hotelId'))
        if h is None:
            return {'response': 'failure', 'types': {}, 'key': ''}
        return {'response': 'success', 'types': {'terms_and_conditions': h['terms']}, 'key': h['hotelId']}

    def makeReservation(self, body):
        h = hotel(body.get('hotelId'))
        rates = body.get('room_rates') or []
        needed = ('first_name', 'last_name', 'email', 'arrival', 'departure', 'total_cost')
        if h is None or not rates or any(not str(body.get(k, '')).strip() for k in needed):
            return {'response': 'failure', 'message': 'The reservation lacks its details.'}
        try:
            nights = stay_nights(body['arrival'], body['departure'])
            wanted = {}
            # One booking per available_dates_id: the app may repeat the same room rate entry.
            for r in {str(r['available_dates_id']): r for r in reversed(rates)}.values():
                wanted[r['roomTypeId']] = wanted.get(r['roomTypeId'], 0) + int(r['number_of_rooms'])
        except (KeyError, ValueError, TypeError):
            return {'response': 'failure', 'message': 'The reservation lacks its details.'}
        types = {t['roomTypeId']: t for t in h['roomTypes']}
        if not nights or any(k not in types or n <= 0 or free_rooms(h['hotelId'], types[k], nights) < n
                             for k, n in wanted.items()):
            return {'response': 'failure', 'message': 'Those rooms are no longer free.'}
        for k, n in wanted.items():
            reservations.append({'hotelId': h['hotelId'], 'roomTypeId': k, 'rooms': n, 'nights': set(nights)})
        if body.get('password') and body['email'].lower() not in accounts:
            self._add_account(body['email'], body['password'], body['first_name'], body['last_name'],
                             str(body.get('mobile_number', '')), str(body.get('city', '')))
        return {'response': 'success', 'reservation_id': str(len(reservations))}


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def reply(self, status, kind, data):
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        if self.path.startswith('/images/'):
            self.reply(200, 'image/png', PICTURE)
        else:
            self.reply(404, 'text/plain', b'not found')

    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(length) if length else b''
        action = (parse_qs(urlparse(self.path).query).get('act') or [''])[0]
        api = Api('http://%s' % (self.headers.get('Host') or '127.0.0.1:%d' % self.server.server_port))
        if action.startswith('_') or not hasattr(api, action):
            return self.reply(404, 'application/json', json.dumps({'response': 'failure', 'message': 'Unknown action.'}).encode())
        try:
            body = json.loads(raw or b'{}')
            with lock:
                answer = getattr(api, action)(body)
            self.reply(200, 'application/json', json.dumps(answer).encode())
        except (ValueError, AttributeError, TypeError) as e:
            self.reply(400, 'application/json', json.dumps({'response': 'failure', 'message': str(e)}).encode())

    def log_message(self, fmt, *args):
        pass


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=8765)
    server = ThreadingHTTPServer(('127.0.0.1', parser.parse_args().port), Handler)
    print('port %d' % server.server_port, flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
